/*
 * Shows one club's details, bookable days and rooms, and starts a booking from the chosen room.
 * initLoadingData reads the club and any carried good from the launching intent, wires every
 * listener, then starts the info load; setClubInfo fills the header and setDateData hands the days
 * to the day selector. The selector's callbacks update selectedDateIndex and selectedTimeslot, and
 * showKtvRooms or showRooms rebuild the list from them. A row tap loads that room's set meals, and
 * roomSetMealResult fills a reused bottom dialog. Reserving, from a row or from the dialog, goes
 * through reserveClickListener, which builds a DrinksIntent from the room, the chosen day and any
 * carried good.
 */
package com.ralvedex.goplay.view2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralvedex.goplay.App;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.adapter.KTVRoomAdapter;
import com.ralvedex.goplay.bean.DateBean;
import com.ralvedex.goplay.bean.RoomImageBean;
import com.ralvedex.goplay.bean.RoomType;
import com.ralvedex.goplay.bean.TimeslotBean;
import com.ralvedex.goplay.bean.TypesBean;
import com.ralvedex.goplay.bean2.others.CarryGoodBean;
import com.ralvedex.goplay.bean2.others.RoomIntentBean;
import com.ralvedex.goplay.bean2.others.SelectGoodBean;
import com.ralvedex.goplay.bean2.response.NightclubInfo;
import com.ralvedex.goplay.bean2.response.SetMealBean;
import com.ralvedex.goplay.customwidge.KTVDaySelectView;
import com.ralvedex.goplay.customwidge.PullToZoomListView;
import com.ralvedex.goplay.customer.RatingBarView;
import com.ralvedex.goplay.customer.RoomMealView;
import com.ralvedex.goplay.dialog.BottomContentDialog;
import com.ralvedex.goplay.enums.ClubType;
import com.ralvedex.goplay.enums.GoodType;
import com.ralvedex.goplay.enums.OrderType;
import com.ralvedex.goplay.intent2.ClubDetailsIntent;
import com.ralvedex.goplay.intent2.CommentsIntent;
import com.ralvedex.goplay.intent2.DrinksIntent;
import com.ralvedex.goplay.intent2.MapIntent;
import com.ralvedex.goplay.intent2.PhotoBrowserIntent;
import com.ralvedex.goplay.mvp.view.ClubDetailView2;
import com.ralvedex.goplay.mvp.view.FavoriteClubView;
import com.ralvedex.goplay.mvp.view.RoomSetMealView;
import com.ralvedex.goplay.presenter3.FavoritePresenter;
import com.ralvedex.goplay.presenter3.NightclubInfoPresenter;
import com.ralvedex.goplay.presenter3.RoomSetMealPresenter;
import com.ralvedex.goplay.utils2.CoordinateUtils;
import com.ralvedex.goplay.utils2.DensityUtils;
import com.ralvedex.goplay.utils2.DistanceFormatter;
import com.ralvedex.goplay.utils2.EmptyUtils;
import com.ralvedex.goplay.view2.base.BaseLoadingActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * KTV 详情: a KTV club's header (photo, score, hours, address, facilities), its three bookable
 * days and, for a 量贩KTV, the time slots of the chosen day, then the rooms to book. A room row
 * shows the room with its set meals; booking goes on to the drinks market with the room, the
 * day's time range and any goods carried in from the previous screen.
 */
public class KtvActivity extends BaseLoadingActivity implements ClubDetailView2, FavoriteClubView,
        RoomSetMealView, View.OnClickListener {

    /**
     * listView.getHeaderView() receives the club photo and opens the photo browser when tapped;
     * the info header is added to the list separately.
     */
    private PullToZoomListView listView;
    /**
     * Shown whenever the room list is empty; the info header stays visible above it.
     */
    private View emptyRoomView;
    private ImageView favoriteImage;

    private TextView nameText, scoreText, miniConsumeText, openTimeText, distanceText, addressText;
    private RatingBarView ratingBar;
    private RelativeLayout addressLayout;
    private ImageView parkImage, wifiImage;
    private KTVDaySelectView daySelectView;

    private BottomContentDialog roomDialog;
    private View roomDetailsView;
    private TextView roomNameText, roomPeopleText, roomPriceText, roomDescText;
    private ImageView roomImage;
    private LinearLayout mealLayout;
    private Button reserveButton;

    private ClubDetailsIntent clubDetailsIntent;
    private NightclubInfo nightclubInfo;
    private ClubType clubType;
    private SelectGoodBean selectGoodBean;
    /**
     * The day list last passed to setDateData; showKtvRooms reads the chosen day's room types from
     * it.
     */
    private List<DateBean> dateList;
    /**
     * Index into dateList of the chosen day; 0 marks the first day, which is passed as a flag to
     * setDateRange when booking.
     */
    private int selectedDateIndex;
    /**
     * Null until a slot is reported, and reset by a new date list or by a day without slots; while
     * it is null, showKtvRooms shows no rooms.
     */
    private TimeslotBean selectedTimeslot;
    private boolean isFavorite;

    /**
     * Holds RoomType rows for a KTV and TypesBean rows otherwise; getRoomId and roomSetMealResult
     * pick the matching getter by clubType.
     */
    private KTVRoomAdapter roomAdapter;
    private NightclubInfoPresenter infoPresenter;
    private FavoritePresenter favoritePresenter;
    private RoomSetMealPresenter setMealPresenter;
    private MapIntent mapIntent;
    /**
     * Replaced with a new intent on every booking, so goods from an earlier booking never carry
     * over.
     */
    private DrinksIntent drinksIntent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ktv_new);
    }

    @Override
    protected void initLoadingViews() {
        // The favorite icon is built in code and placed in the toolbar menu slot.
        favoriteImage = new ImageView(this);
        favoriteImage.setImageResource(R.drawable.icon_unfavorite);
        // 10dp converted to pixels for this screen, e.g. 30px at a density of 3.0, so the tap area
        // is larger than the icon.
        int padding = DensityUtils.dip2px(this, 10.0F);
        favoriteImage.setPadding(padding, padding, padding, padding);
        getToolbar().setMenuView(favoriteImage);

        listView = (PullToZoomListView) findViewById(R.id.ptzlv_ktv);
        emptyRoomView = findViewById(R.id.ll_empty_room);

        // Inflated without a parent and added as a list header, so the club info scrolls together
        // with the rooms.
        View headerView = View.inflate(this, R.layout.view_ktv_info_new, null);
        nameText = (TextView) headerView.findViewById(R.id.tv_nightclub_name);
        ratingBar = (RatingBarView) headerView.findViewById(R.id.rbv_evaluate);
        scoreText = (TextView) headerView.findViewById(R.id.tv_score);
        miniConsumeText = (TextView) headerView.findViewById(R.id.tv_mini_consumption);
        openTimeText = (TextView) headerView.findViewById(R.id.tv_on_shoping_time);
        distanceText = (TextView) headerView.findViewById(R.id.tv_distance);
        addressLayout = (RelativeLayout) headerView.findViewById(R.id.rl_address);
        addressText = (TextView) headerView.findViewById(R.id.tv_address);
        parkImage = (ImageView) headerView.findViewById(R.id.iv_park);
        wifiImage = (ImageView) headerView.findViewById(R.id.iv_wifi);
        daySelectView = (KTVDaySelectView) headerView.findViewById(R.id.kdsv_day);
        listView.addHeaderView(headerView);
    }

    @Override
    protected void initLoadingData() {
        clubDetailsIntent = new ClubDetailsIntent();
        // The intent's copy supplies the id, name and type before the server data arrives, so
        // getNightClubId already works for the first load.
        nightclubInfo = clubDetailsIntent.getNightclubInfo(this);
        selectGoodBean = clubDetailsIntent.getSelectGoodBean(this);
        // Read once here and never updated by setClubInfo, so the adapter's row kind and every
        // isKtv branch stay fixed for this screen.
        clubType = nightclubInfo.getNightclubtype();
        setTitle(nightclubInfo.getNightclubname());

        roomAdapter = new KTVRoomAdapter(this, clubType);
        roomAdapter.setRoomReserveClickListener(reserveClickListener);
        listView.setAdapter(roomAdapter);
        listView.setOnItemClickListener(roomClickListener);
        // All five views go to onClick, which tells them apart by object identity.
        listView.getHeaderView().setOnClickListener(this);
        favoriteImage.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        distanceText.setOnClickListener(this);
        scoreText.setOnClickListener(this);
        ratingBar.setOnClickListener(this);

        // Both listeners must be in place before the dates arrive: setDayData reports the first
        // day's slots or rooms straight away.
        daySelectView.setDaySelectListener(daySelectListener);
        daySelectView.setTimeSelectListner(timeSelectListener);

        favoritePresenter = new FavoritePresenter(this, this);
        setMealPresenter = new RoomSetMealPresenter(this, this);
        // The info presenter is created last, so the load starts only after the selector listeners
        // and the other presenters exist.
        infoPresenter = new NightclubInfoPresenter(this, this);
        infoPresenter.loadNightclubInfo();
    }

    @Override
    public void retry(String retryTag) {
        // Every retry tag reruns the same club info load.
        infoPresenter.onRetry();
    }

    /**********************************************************************************************
     *
     * 会所详情
     *
     ***********************************************************************************************/

    @Override
    public void setClubInfo(NightclubInfo clubInfo) {
        // Replaces the intent's copy, so later reads of the id, coordinates, opening hours and
        // image come from the server data.
        nightclubInfo = clubInfo;
        setTitle(clubInfo.getNightclubname());
        nameText.setText(clubInfo.getNightclubname());
        // Float.parseFloat throws on an empty string, so the stars keep their default when there
        // is no average.
        if (!EmptyUtils.isEmptyString(clubInfo.getCommentaverage())) {
            ratingBar.setRating(Float.parseFloat(clubInfo.getCommentaverage()));
        }
        // The suffix is appended unconditionally; an empty average shows as just "分".
        scoreText.setText(clubInfo.getCommentaverage() + "分");
        // E.g. a minimum of "80" shows "最低消费:¥80"; an empty minimum leaves the line blank.
        miniConsumeText.setText(EmptyUtils.isEmptyString(clubInfo.getMinimum()) ? "" : "最低消费:¥" + clubInfo.getMinimum());
        // E.g. an open time of "20:00:00" and a close time of "02:00:00" show "营业时间:20:00-02:00".
        openTimeText.setText("营业时间:" + formatTime(clubInfo.getOpentime()) + "-" + formatTime(clubInfo.getClosetime()));
        distanceText.setText(DistanceFormatter.formatDistance("", clubInfo.getNightclubdistance()));
        addressText.setText(clubInfo.getNightclubaddress());
        // GONE rather than INVISIBLE, so a missing facility leaves no gap in the header.
        parkImage.setVisibility(clubInfo.isHasPark() ? View.VISIBLE : View.GONE);
        wifiImage.setVisibility(clubInfo.isHasWifi() ? View.VISIBLE : View.GONE);
        Glide.with(this).load(clubInfo.getNightclubimageurl()).placeholder(R.drawable.icon_city_loading)
                .into(listView.getHeaderView());
        // "2": the club is already one of the member's favourites
        favoriteSuccess("2".equals(clubInfo.getIscollection()));
    }

    /**
     * "21:30:00" is shown as "21:30"; shorter or empty times are shown as they are.
     */
    private String formatTime(String time) {
        // Keeps the first five characters, i.e. hours and minutes; a five-character time is
        // returned whole and null becomes "".
        if (time != null && time.length() > 5) {
            return time.substring(0, 5);
        }
        return time == null ? "" : time;
    }

    @Override
    public void setDateData(List<DateBean> data) {
        dateList = data;
        // A new list starts on the first day and drops the old slot, so rooms are never filtered
        // by a slot from the previous list.
        selectedDateIndex = 0;
        selectedTimeslot = null;
        // The type string tells the selector which of its callbacks to report, as time slots or as
        // the day's types.
        daySelectView.setDayData(data, clubType.toString());
    }

    /**
     * Each callback records the day, then rebuilds the room list for it.
     */
    private KTVDaySelectView.DaySelectListener daySelectListener = new KTVDaySelectView.DaySelectListener() {
        @Override
        public void onDateSelected(int position, DateBean dateBean) {
            // KTV: the day's first slot was reported just before this, so the rooms are rebuilt
            // for the new day here.
            selectedDateIndex = position;
            showKtvRooms();
        }

        @Override
        public void onNoTimeslots() {
            // Clearing the slot keeps a later showKtvRooms call from reusing the previous day's
            // slot.
            selectedTimeslot = null;
            showRooms(new ArrayList<>());
        }

        @Override
        public void onTypesSelected(int position, List<TypesBean> types) {
            // For other clubs the day's types are the rows as they come; the index is still kept
            // for bktvBook's first-day flag.
            selectedDateIndex = position;
            showRooms(types);
        }
    };

    private KTVDaySelectView.TimeSelectListener timeSelectListener = new KTVDaySelectView.TimeSelectListener() {
        @Override
        public void onTimeslotSelected(int position, TimeslotBean timeslotBean) {
            // Same day, new slot: the rooms are rebuilt with this slot's filter and times.
            selectedTimeslot = timeslotBean;
            showKtvRooms();
        }
    };

    /**
     * A 量贩KTV books a room type for a time slot: each type of the chosen day becomes a room of
     * that slot.
     */
    private void showKtvRooms() {
        List<RoomType> rooms = new ArrayList<>();
        // Any missing piece (no slot, no date list, an index past the end, or no type list) leaves
        // the list empty and shows the empty view.
        if (selectedTimeslot != null && dateList != null && selectedDateIndex < dateList.size()
                && dateList.get(selectedDateIndex).getTypelist() != null) {
            for (TypesBean type : dateList.get(selectedDateIndex).getTypelist()) {
                // The day lists each room type once per time slot, with that slot's price.
                if (!EmptyUtils.isEmptyString(type.getTimeslotid())
                        && !type.getTimeslotid().equals(selectedTimeslot.getTimeslotid())) {
                    continue;
                }
                RoomType room = new RoomType();
                room.setId(type.getId());
                room.setNightclubid(type.getNightclubid());
                room.setTypeid(type.getTypeid());
                room.setGoodsname(type.getGoodsname());
                room.setGoodsprice(type.getGoodsprice());
                room.setPeoplenum(type.getPeoplenum());
                room.setRoomnum(type.getRoomnum());
                room.setListimg(type.getListimg());
                room.setRoomdescribe(type.getRoomdescribe());
                room.setSetmealid(type.getSetmealid());
                room.setSetmealname(type.getSetmealname());
                room.setSetmealdesc(type.getSetmealdesc());
                room.setTypeimagelist(type.getTypeimagelist());
                room.setTimeslotid(type.getTimeslotid());
                // Start and end come from the chosen slot, not the type; onRoomReserve later
                // passes them to setDateRange.
                room.setStarttime(selectedTimeslot.getStarttime());
                room.setEndtime(selectedTimeslot.getEndtime());
                rooms.add(room);
            }
        }
        showRooms(rooms);
    }

    /**
     * Takes List<?> because the adapter holds either RoomType or TypesBean rows.
     */
    private void showRooms(List<?> rooms) {
        roomAdapter.setItems(rooms);
        emptyRoomView.setVisibility(EmptyUtils.isEmptyList(rooms) ? View.VISIBLE : View.GONE);
    }

    @Override
    public String getNightClubId() {
        // Comes from the intent's copy until setClubInfo replaces nightclubInfo.
        return nightclubInfo.getNightclubid();
    }

    @Override
    public String getNightClubType() {
        return clubType.toString();
    }

    @Override
    public String getLatitude() {
        // An empty string when the app has no usable location; otherwise the formatted coordinate.
        return App.latLngIsEnable() ? CoordinateUtils.format(App.getBdLocation().getLatitude()) : "";
    }

    @Override
    public String getLongitude() {
        return App.latLngIsEnable() ? CoordinateUtils.format(App.getBdLocation().getLongitude()) : "";
    }

    /**********************************************************************************************
     *
     * 房间与套餐
     *
     ***********************************************************************************************/

    /**
     * A row tap loads the room's set meals; the dialog opens when they arrive.
     */
    private AdapterView.OnItemClickListener roomClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // List positions count the header rows; a tap on the info header gives a negative
            // index and is ignored.
            int index = position - listView.getHeaderViewsCount();
            if (index < 0 || index >= roomAdapter.getCount()) {
                return;
            }
            // The row index goes to the presenter before the load, and roomSetMealResult receives
            // a row index to look the room up again.
            setMealPresenter.setSelectedType(index);
            setMealPresenter.loadSetMeals(clubType, getRoomId(index));
        }
    };

    private String getRoomId(int index) {
        // A KTV row is a RoomType, any other row a TypesBean; both ids are used for the set meal
        // load.
        return clubType.isKtv() ? roomAdapter.getRoomTypes().get(index).getId()
                : roomAdapter.getTypesBeans().get(index).getId();
    }

    @Override
    public void roomSetMealResult(final int index, List<SetMealBean> meals) {
        // The list may have been rebuilt for another day or slot while the meals were loading, so
        // an index past its end is dropped.
        if (index >= roomAdapter.getCount()) {
            return;
        }
        // The dialog and its views are built on the first result only; later results just refill
        // them.
        if (roomDialog == null) {
            roomDialog = new BottomContentDialog(this);
            roomDialog.setCanceledOnTouchOutside(true);
            roomDetailsView = View.inflate(this, R.layout.view_ktv_room_details, null);
            roomImage = (ImageView) roomDetailsView.findViewById(R.id.iv_room_pic);
            roomNameText = (TextView) roomDetailsView.findViewById(R.id.tv_room_name);
            roomPeopleText = (TextView) roomDetailsView.findViewById(R.id.tv_room_people);
            roomPriceText = (TextView) roomDetailsView.findViewById(R.id.tv_room_price);
            roomDescText = (TextView) roomDetailsView.findViewById(R.id.tv_room_desc);
            mealLayout = (LinearLayout) roomDetailsView.findViewById(R.id.ll_meals);
            reserveButton = (Button) roomDetailsView.findViewById(R.id.btn_reserve);
            roomDialog.setContent(roomDetailsView);
        }

        final List<RoomImageBean> images;
        final String listImage;
        // A KTV room shows its people count and price; other rooms show the minimum spend
        // (lowmoney) instead.
        if (clubType.isKtv()) {
            final RoomType room = roomAdapter.getRoomTypes().get(index);
            images = room.getTypeimagelist();
            listImage = room.getListimg();
            roomNameText.setText(room.getGoodsname());
            roomPeopleText.setText("适合:" + room.getPeoplenum() + "人");
            roomPriceText.setText("¥" + room.getGoodsprice());
            roomDescText.setText(room.getRoomdescribe());
            // The listener is replaced on every result so that it books the room now shown; the
            // dialog closes before the drinks market opens.
            reserveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    roomDialog.dismiss();
                    reserveClickListener.onRoomReserve(room);
                }
            });
        } else {
            final TypesBean type = roomAdapter.getTypesBeans().get(index);
            images = type.getTypeimagelist();
            listImage = type.getListimg();
            roomNameText.setText(type.getGoodsname());
            roomPeopleText.setText("适合人数:" + type.getPeoplenum());
            roomPriceText.setText("低消:¥" + type.getLowmoney());
            roomDescText.setText(type.getRoomdescribe());
            reserveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    roomDialog.dismiss();
                    reserveClickListener.bktvBook(type);
                }
            });
        }
        // Checked after either branch set the text, so an empty description takes no space.
        roomDescText.setVisibility(EmptyUtils.isEmptyString(roomDescText.getText().toString()) ? View.GONE : View.VISIBLE);
        Glide.with(this).load(listImage).placeholder(R.drawable.icon_city_loading).into(roomImage);
        // The room photo opens the room's large images.
        roomImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Large images from the room's image list come first; the list image is the
                // fallback, and with neither nothing opens.
                ArrayList<String> paths = new ArrayList<>();
                if (images != null) {
                    for (RoomImageBean image : images) {
                        paths.add(image.getBigimg());
                    }
                }
                if (paths.isEmpty() && !EmptyUtils.isEmptyString(listImage)) {
                    paths.add(listImage);
                }
                if (!paths.isEmpty()) {
                    new PhotoBrowserIntent().setPhotoPaths(paths, 0).launch(mContext);
                }
            }
        });

        // The layout is reused across rooms, so the previous room's meal views are removed first.
        mealLayout.removeAllViews();
        if (meals != null) {
            for (SetMealBean meal : meals) {
                RoomMealView mealView = new RoomMealView(this);
                mealView.setData(meal);
                mealLayout.addView(mealView);
            }
        }
        // An empty meal list hides the section instead of leaving an empty block.
        mealLayout.setVisibility(EmptyUtils.isEmptyList(meals) ? View.GONE : View.VISIBLE);
        roomDialog.show();
    }

    /**
     * Booking a room goes to the drinks market; it sends a logged-out user to login itself.
     */
    private KTVRoomAdapter.RoomReserveClickListener reserveClickListener = new KTVRoomAdapter.RoomReserveClickListener() {
        @Override
        public void onRoomReserve(RoomType roomType) {
            // Carries the room's id, name and price to the drinks market.
            RoomIntentBean roomIntentBean = new RoomIntentBean(roomType.getId(), roomType.getGoodsname());
            roomIntentBean.setPrice(roomType.getGoodsprice());
            DrinksIntent intent = getDrinksIntent();
            // Whether the room has a set meal and whether a good was carried in are passed as
            // flags.
            intent.setOrderParams(nightclubInfo.getNightclubid(), clubType, roomIntentBean, OrderType.ORDER,
                    false, !EmptyUtils.isEmptyString(roomType.getSetmealid()), selectGoodBean != null);
            intent.setSetmealId(roomType.getSetmealid());
            // The slot times copied in showKtvRooms; the last argument is true only when the first
            // day is chosen.
            intent.setDateRange(roomType.getStarttime(), roomType.getEndtime(), selectedDateIndex == 0);
            intent.launch((Context) KtvActivity.this);
        }

        @Override
        public void bktvBook(TypesBean bean) {
            RoomIntentBean roomIntentBean = new RoomIntentBean(bean.getId(), bean.getGoodsname());
            roomIntentBean.setPrice(bean.getLowmoney());
            // A room marked "1" is booked without deposit; any other room has a minimum spend.
            boolean isZero = "1".equals(bean.getIsreserve());
            DrinksIntent intent = getDrinksIntent();
            // A deposit-free room gets ZERO_ORDER with the following flag false; any other room
            // gets ORDER with it true.
            intent.setOrderParams(nightclubInfo.getNightclubid(), clubType, roomIntentBean,
                    isZero ? OrderType.ZERO_ORDER : OrderType.ORDER, !isZero,
                    !EmptyUtils.isEmptyString(bean.getSetmealid()), selectGoodBean != null);
            intent.setSetmealId(bean.getSetmealid());
            // The minimum spend is passed on separately from the price set on roomIntentBean.
            intent.setMiniConsume(bean.getLowmoney());
            // These rooms have no time slot, so the club's opening and closing times form the
            // range.
            intent.setDateRange(nightclubInfo.getOpentime(), nightclubInfo.getClosetime(), selectedDateIndex == 0);
            intent.launch((Context) KtvActivity.this);
        }
    };

    /**
     * A fresh intent per booking, carrying the goods chosen before this screen was opened.
     */
    private DrinksIntent getDrinksIntent() {
        // The field is overwritten here, so each booking starts with only the carried-in good.
        drinksIntent = new DrinksIntent();
        if (selectGoodBean != null) {
            ArrayList<CarryGoodBean> carryGoods = new ArrayList<>();
            // The one good chosen before this screen is carried with a quantity of 1.
            carryGoods.add(new CarryGoodBean(selectGoodBean.getGoodId(), GoodType.fromValue(selectGoodBean.getGoodType()),
                    selectGoodBean.getTypeId(), 1));
            drinksIntent.setCarryGoods(carryGoods);
        }
        return drinksIntent;
    }

    /**********************************************************************************************
     *
     * 收藏, 地图, 图片, 点评
     *
     ***********************************************************************************************/

    @Override
    public void favoriteSuccess(boolean state) {
        // Kept so the next tap on the icon toggles from this state; setClubInfo also sets it from
        // the server data.
        isFavorite = state;
        favoriteImage.setImageResource(state ? R.drawable.icon_favorite : R.drawable.icon_unfavorite);
    }

    @Override
    public void onClick(View v) {
        // Matched by identity because the favorite icon is built in code with no id set.
        if (v == favoriteImage) {
            if (App.isLogined()) {
                // The current state is passed so the presenter can flip it.
                favoritePresenter.toggleFavorite(isFavorite);
            } else {
                startActivity(new Intent(this, LoginActivity.class));
            }
        } else if (v == listView.getHeaderView()) {
            // The photo browser opens only when the club has an image URL.
            if (!EmptyUtils.isEmptyString(nightclubInfo.getNightclubimageurl())) {
                ArrayList<String> paths = new ArrayList<>();
                paths.add(nightclubInfo.getNightclubimageurl());
                new PhotoBrowserIntent().setPhotoPaths(paths, 0).launch(mContext);
            }
        } else if (v == addressLayout || v == distanceText) {
            // Created on the first map tap and reused after that.
            if (mapIntent == null) {
                mapIntent = new MapIntent();
            }
            mapIntent.setLocation(nightclubInfo.getNightclubname(), nightclubInfo.getLatitude(),
                    nightclubInfo.getLongitude()).launch(mContext);
        } else if (v == scoreText || v == ratingBar) {
            // The comments page is a web page keyed by the club id appended to its URL, e.g. id
            // "12" ends the URL with "nightclubid=12".
            new CommentsIntent().setClubInfo(nightclubInfo.getNightclubname(),
                    "http://mapi.app.example/api9/Home/Webview/comment?nightclubid=" + nightclubInfo.getNightclubid()).launch(mContext);
        }
    }
}
