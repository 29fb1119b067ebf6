/*
 * Shows one club's detail page: a pull-to-zoom list whose header holds the club's info and whose
 * rows are the rooms supplied by KTVRoomAdapter, plus a day selector. initData takes the starting
 * Nightclublist from NightclubDataHelper and asks for the full detail; taskSuccessEntity routes
 * that response into bindNightclub, which fills the header, favorite icon and date list. The
 * reserve paths (a room row, a goods type, or the info view's OK button) each fill roomType,
 * prePrice and reserveRequest and then call submitReserve; the reserve response then loads
 * roomType into drinksIntent and opens DrinksActivity. findViews must run before initData, and
 * initData before setListeners, because each uses fields the earlier one sets.
 */
package com.ralvedex.goplay.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.activity.helper.ClubHelper;
import com.ralvedex.goplay.activity.helper.NightclubDataHelper;
import com.ralvedex.goplay.activity.helper.ReserveHelper;
import com.ralvedex.goplay.activity.helper.RoomHelper;
import com.ralvedex.goplay.adapter.KTVRoomAdapter;
import com.ralvedex.goplay.bean.Nightclub;
import com.ralvedex.goplay.bean.Nightclubimagelist;
import com.ralvedex.goplay.bean.Nightclublist;
import com.ralvedex.goplay.bean.RoomType;
import com.ralvedex.goplay.bean.TypesBean;
import com.ralvedex.goplay.bean.base.BaseResponseEntity;
import com.ralvedex.goplay.bean.request.ReserveRequestEntity;
import com.ralvedex.goplay.bean.response.GetNightclubDetailResponseEntity;
import com.ralvedex.goplay.bean.response.ReserveResponseEntity;
import com.ralvedex.goplay.bean.response.ShareResponseEntity;
import com.ralvedex.goplay.common.OrderConstans;
import com.ralvedex.goplay.common.url.URLConstants;
import com.ralvedex.goplay.customer.BiasTextView;
import com.ralvedex.goplay.customwidge.KTVDaySelectView;
import com.ralvedex.goplay.customwidge.PullToZoomListView;
import com.ralvedex.goplay.customwidge.QSBGainNotificationView;
import com.ralvedex.goplay.customer.RatingBarView;
import com.ralvedex.goplay.dialog.GoodDetailDialog;
import com.ralvedex.goplay.enums.ClubType;
import com.ralvedex.goplay.utils2.DensityUtils;
import com.ralvedex.goplay.utils2.DistanceFormatter;
import com.ralvedex.goplay.utils2.Logger;
import com.ralvedex.goplay.utils2.ScreenUtils;
import com.ralvedex.goplay.utils2.ViewUtils;
import com.ralvedex.goplay.utils2.ToastUtils;
import com.ralvedex.goplay.utils.umeng.FastShareUtils;
import com.ralvedex.goplay.intent.PreferentialToPayIntent;
import com.ralvedex.goplay.intent2.BookDrinkIntent;
import com.ralvedex.goplay.intent2.CommentsIntent;
import com.ralvedex.goplay.intent2.MapIntent;
import com.ralvedex.goplay.intent2.PhotoBrowserIntent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.media.UMImage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 酒吧商家信息的界面
 */
@SuppressLint("SimpleDateFormat")
public class KtvActivity extends BaseActivity {


	/************************
	 * findviews
	 ***************************/

	private TextView nameView;

	private TextView distanceView;

	private TextView minConsumptionView;

	private TextView addressView;

	private RatingBarView ratingBar;

	private TextView scoreView;

	/**** 初始化数据 */
	private NightclubDataHelper nightclubDataHelper;

	/**
	 * Reused dialog that shows the club-details panel built by getClubDetailsView.
	 */
	GoodDetailDialog contentDialog;

	LinearLayout floatLayout;
	/**** 评分 布局 */
	private RelativeLayout commentScoreLayout;
	/**
	 * Computed once and shared by both info-view builders, so the room picture keeps the same size
	 * whichever builder inflated it.
	 */
	private RelativeLayout.LayoutParams roomImageParams;
	private ReserveHelper reserveHelper;
	/**
	 * The pending reservation, rebuilt by every reserve path just before submitReserve sends it.
	 */
	ReserveRequestEntity reserveRequest;
	/**
	 * Room being reserved; the reserve success branch reads it again to fill drinksIntent, so it
	 * must stay set until that response arrives.
	 */
	RoomType roomType;
	/**
	 * Detail from the last detail response; it stays null until then, which is why
	 * getClubDetailsView checks it.
	 */
	Nightclub nightclub;

	private Button okButton;

	private TextView roomInfoView;

	private View roomView;

	private ImageView roomPicView;

	private TextView specialPriceView;

	private TextView roomDescView;

	private TextView lookOutView;
	/*** 分享 按钮 */
	private ImageView shareView;
	/*** 好友 分享 icon */
	UMImage shareImage;
	ClubHelper clubHelper;
	FastShareUtils shareUtils;

	RoomHelper roomHelper;

	/**
	 * Price sent as the "preprice" extra; each reserve path sets it before submitting.
	 */
	String prePrice;

	boolean reservedFlag;

	View emptyView;

	/**
	 * Current favorite state; the favorite click flips it before the request, and setFavoriteState
	 * overwrites it from server data.
	 */
	boolean favorite;

	private QSBGainNotificationView gainView;
	GoodDetailDialog shareDialog;
	/**
	 * Last share-reward response; its currency string is both parsed as a count and shown in the
	 * gain view.
	 */
	ShareResponseEntity shareResponse;
	String redPacketShareText;
	UMImage appIconImage;

	private TextView detailsView;
	private View clubDetailsPanel;
	private TextView clubDetailsNameView;
	private TextView clubDetailsContentView;
	private ImageView clubDetailsCloseView;
	/**
	 * 选中的商品类型
	 */
	TypesBean selectedType;
	/*** 营业时间 */
	private TextView openTimeView;
	/*** 电话 */
	private ImageButton phoneButton;
	/*** 电话 */
	String telephone;
	/*** 去饮酒界面 */
	private Intent drinksIntent;

	/*** 收藏按钮 */
	private ImageView favoriteIcon;

	/*** 说明 描述 */
	private TextView setDescView;

	private BiasTextView priPriceView;

	/**
	 * Share text of score and address, built in initData only when the club has a share url.
	 */
	String shareText;

	private TextView givingView;

	private ImageView zeroReserveIcon;

	private RelativeLayout addressLayout;

	private ImageView parkIcon;

	private ImageView wifiIcon;

	/*** 商家类型 */
	String nightclubType;

	GoodDetailDialog promptDialog;
	/*** 红包 */
	private ImageView discountIcon;
	/*** 优惠布局 */
	private RelativeLayout preferentialLayout;

	private ImageView huiIcon;

	/**
	 * Discount from the detail response, passed to the pay-with-discount screen; null until the
	 * detail has arrived.
	 */
	String discount;

	PullToZoomListView listView;

	View spareView;

	private View headerView;

	KTVDaySelectView daySelectView;

	KTVRoomAdapter roomAdapter;

	/************************
	 * data
	 ***************************/
	Nightclublist nightclublist;

	/**
	 * Large image URLs from the detail response, opened in the photo browser when the header
	 * banner is clicked.
	 */
	List<String> imageUrls = new ArrayList<String>();

	/**
	 * Server times are parsed with the seconds field and reformatted without it, e.g. "22:30:00"
	 * becomes "22:30".
	 */
	private SimpleDateFormat timeParser = new SimpleDateFormat("HH:mm:ss");

	private SimpleDateFormat timeFormatter = new SimpleDateFormat("HH:mm");

	/**
	 * Built at field initialisation and handed to FastShareUtils in initData.
	 */
	private UMShareListener shareListener = new KtvShareListener(this);

	@Override
	protected void initContentView() {
		setContentView(R.layout.activity_ktv);
	}

	@Override
	protected void findViews() {
		favoriteIcon = (ImageView) findViewById(R.id.iv_favorite);
		shareView = (ImageView) findViewById(R.id.iv_share);
		listView = (PullToZoomListView) findViewById(R.id.ptzlv_ktv);
		floatLayout = (LinearLayout) findViewById(R.id.ll_float);
		// Inflated with no parent; it becomes the list header at addHeaderView below, so all views
		// read from headerView live in the scrolling header.
		headerView = View.inflate(context, R.layout.view_ktv_info, null);
		spareView = headerView.findViewById(R.id.v_spare);
		emptyView = headerView.findViewById(R.id.ll_empty_list);
		// Read from the activity layout, not the header, so it stays outside the scrolling list.
		daySelectView = (KTVDaySelectView) findViewById(R.id.kdsv_day_select);
		nameView = (TextView) headerView.findViewById(R.id.tv_nightclub_name);
		discountIcon = (ImageView) headerView.findViewById(R.id.iv_di);
		huiIcon = (ImageView) headerView.findViewById(R.id.iv_hui);
		detailsView = (TextView) headerView.findViewById(R.id.tv_club_details);
		distanceView = (TextView) headerView.findViewById(R.id.tv_distance);
		minConsumptionView = (TextView) headerView.findViewById(R.id.tv_mini_consumption);
		ratingBar = (RatingBarView) headerView.findViewById(R.id.rbv_evaluate);
		addressView = (TextView) headerView.findViewById(R.id.tv_address);
		scoreView = (TextView)headerView.findViewById(R.id.tv_score);
		givingView = (TextView) headerView.findViewById(R.id.tv_ktv_giving);
		addressLayout = (RelativeLayout) headerView.findViewById(R.id.rl_address);
		parkIcon = (ImageView) headerView.findViewById(R.id.iv_park);
		wifiIcon = (ImageView) headerView.findViewById(R.id.iv_wifi);
		listView.addHeaderView(headerView);
		// The zoom header is half as tall as the screen is wide, e.g. 1080 px wide gives a 540 px
		// banner.
		int screenWidth = ScreenUtils.getScreenWidth(context);
		int height = screenWidth / 2;
		listView.setHeaderViewSize(screenWidth, height);
		commentScoreLayout = (RelativeLayout)headerView.findViewById(R.id.rl_comment_score);
		openTimeView = (TextView) headerView.findViewById(R.id.tv_on_shoping_time);
		phoneButton = (ImageButton) headerView.findViewById(R.id.ib_phone);
		preferentialLayout = (RelativeLayout) headerView.findViewById(R.id.rl_preferential_to_pay);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Kept in the saved state so onRestoreInstanceState can restore the club after the
		// activity is recreated.
		outState.putSerializable("nightclublist", nightclublist);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		nightclublist = (Nightclublist) savedInstanceState.getSerializable("nightclublist");
	}

	@Override
	protected void initData() {
		roomHelper = new RoomHelper(activity, this);
		// 初始化 商铺工具
		clubHelper = new ClubHelper(activity, this);
		nightclubDataHelper = new NightclubDataHelper(activity, this);
		// Every later step dereferences nightclublist, so the helper must supply a non-null club.
		nightclublist = nightclubDataHelper.getNightclublist();
		roomAdapter = new KTVRoomAdapter(activity, ClubType.parse(nightclublist.getNightclubtype()));
		// With no share url the share button is hidden and shareImage and shareText stay unset.
		if (TextUtils.isEmpty(nightclublist.getShareurl())) {
			shareView.setVisibility(View.GONE);
		} else {
			shareImage = new UMImage(activity, nightclublist.getNightclubimageurl());
			shareView.setVisibility(View.VISIBLE);
			shareText = "\n评分:" +nightclublist.getCommentaverage() +"\n地址:"+ nightclublist.getNightclubaddress();
		}
		contentDialog = new GoodDetailDialog(activity);
		reserveHelper = new ReserveHelper(activity, this);
		shareUtils = new FastShareUtils(activity, shareListener);
		// The loading state is keyed by the detail URL; retry re-issues the same request if it
		// fails.
		showLoading("http://api.example/api5/Home/Nightclub/nightclubdetail", null);
		nightclubDataHelper.requestDetail();
		drinksIntent = new Intent(context, DrinksActivity.class);

		nightclubType = nightclublist.getNightclubtype();

		redPacketShareText = getResources().getString(R.string.qsb_hongbao_share);

		appIconImage = new UMImage(activity, R.drawable.ic_launcher);

		// setCompoundDrawables draws with the drawable's own bounds, so the 16 dp square size must
		// be set first or the arrow would not show.
		Drawable drawable= getResources().getDrawable(R.drawable.icon_right);
		drawable.setBounds(0, 0, DensityUtils.dip2px(context, 16), DensityUtils.dip2px(context, 16));
		detailsView.setCompoundDrawables(null, null, drawable, null);
	}

	@Override
	protected void setListeners() {
		listView.setAdapter(roomAdapter);
		listView.setOnScrollListener(scrollListener);
		listView.setOnItemClickListener(itemClickListener);
		distanceView.setOnClickListener(clickListener);
		commentScoreLayout.setOnClickListener(clickListener);
		roomAdapter.setRoomReserveClickListener(reserveClickListener);
		shareView.setOnClickListener(clickListener);
		// 添加 点击正面banner 查看第一个 大图
		listView.getHeaderView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (imageUrls != null && !imageUrls.isEmpty()) {
					new PhotoBrowserIntent().setPhotoPaths(new ArrayList<String>(imageUrls), 0).launch(context);
				}
			}
		});
		phoneButton.setOnClickListener(clickListener);
		favoriteIcon.setOnClickListener(clickListener);
		givingView.setOnClickListener(clickListener);
		addressLayout.setOnClickListener(clickListener);
		detailsView.setOnClickListener(clickListener);
		preferentialLayout.setOnClickListener(clickListener);
		daySelectView.setDaySelectListener(daySelectListener);
		daySelectView.setTimeSelectListner(dayChangeListener);
	}

	@Override
	public void taskSuccessEntity(String url, BaseResponseEntity entity) {
		super.taskSuccessEntity(url, entity);
		dismissLoading();
		loadingDialog.dismiss();
		if (entity.isSuccess()) {
			switch (url) {
			case "http://api.example/api5/Home/Nightclub/nightclubdetail":
				Nightclub nightclub = ((GetNightclubDetailResponseEntity) entity).getNightclub();
				if (nightclub != null) {
					// An iscollection of "2" means the club is a favorite; any other value shows
					// it as not a favorite.
					if (nightclub.getIscollection().equals("2")) {
						setFavoriteState(2);
					} else {
						setFavoriteState(1);
					}
					bindNightclub(nightclub);
					// Copies the detail coordinates into nightclublist because the map clicks read
					// location from nightclublist, not from nightclub.
					nightclublist.setLatitude(nightclub.getLatitude());
					nightclublist.setLongitude(nightclub.getLongitude());
				}
				// Stored even when null, so the details panel only shows text once a real detail
				// has arrived.
				this.nightclub = nightclub;
				break;
			case "http://api.example/api5/Home/Comment/collection":
				loadingDialog.dismiss();
				if (favorite) {
					setFavoriteState(2);
				} else {
					setFavoriteState(1);
				}
				ToastUtils.showToast(entity.getResdes());
				break;
			case "http://service.example/api9/Home/Temp/reserve":
				// roomType here is the one left by the reserve path that sent this request; clubs
				// of type "3" also get a cancelable order.
				ReserveResponseEntity response = (ReserveResponseEntity) entity;

				if ("3".equals(nightclublist.getNightclubtype())) {
					roomType.setCanbeCancel(true);
				}
				roomType.setIsred("" + nightclublist.getIsred());

				drinksIntent.putExtra("RoomType", roomType);
				drinksIntent.putExtra("OrderType", OrderConstans.OrderType.PLACE_ORDER);
				drinksIntent.putExtra("preprice", prePrice);
				drinksIntent.putExtra("orderId", response.getOrderid());
				startActivity(drinksIntent);
				break;
			case "http://api.example/api5/Home/Comment/share":
				shareResponse = (ShareResponseEntity) entity;
				// A share reward of 0 shows nothing; any other count opens the gain dialog.
				int shareNum = Integer.parseInt(shareResponse.getCurrency());
				if (shareNum != 0) {
					// The dialog and gain view are built on the first reward and reused, so later
					// rewards only change the message.
					if (shareDialog == null) {
						shareDialog = new GoodDetailDialog(activity);
						gainView = new QSBGainNotificationView(activity);
						shareDialog.setContentView(gainView);
						gainView.getCloseView().setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) { // 关闭 dialog
								shareDialog.dismiss();
							}
						});
						gainView.getShareBtn().setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								shareDialog.dismiss();
								if (nightclublist != null) {
									shareUtils.setShareMode(FastShareUtils.ShareMode.HONGBAO);
									shareUtils.showShareBoard(shareCallback);
								}
							}
						});
					}
					gainView.setMessage(shareResponse.getCurrency());
					shareDialog.show();
				}
				break;
			default:
				break;
			}
		} else {
			ToastUtils.showToast(entity.getResdes());
		}
	}

	@Override
	public void taskError(String url, String message) {
		super.taskError(url, message);
		switch (url) {
		case "http://api.example/api5/Home/Nightclub/nightclubdetail":
			showError(null);
			break;
		case "http://service.example/api9/Home/Temp/reserve":
			ToastUtils.showToast("预订失败,请重试");
			break;
		case "http://api.example/api5/Home/Comment/collection":
			// Undoes the flip made by the favorite click before its request was sent.
			favorite = !favorite;
			loadingDialog.dismiss();
			break;
		default:
			break;
		}
	}

	/**
	 * Fills the header from the detail response, sizes the name so it leaves room for the badge
	 * icons, collects banner images and passes the date list to the day selector.
	 */
	private void bindNightclub(Nightclub nightclub) {
		// This only ever makes the layout visible; a club without the offer keeps whatever
		// visibility the layout file gives it.
		if (nightclub.isPreferential()) {
			preferentialLayout.setVisibility(View.VISIBLE);
		}
		discount = nightclub.getDiscount();
		if (TextUtils.isEmpty(nightclub.getNightclubdistance())) {
			distanceView.setVisibility(View.GONE);
		} else {
			distanceView.setVisibility(View.VISIBLE);
			distanceView.setText(DistanceFormatter.formatDistance("距离:", nightclub.getNightclubdistance()));
		}
		try {
			// Both times are parsed inside one try, so if either fails the opening-hours text
			// stays unchanged.
			openTimeView.setText("营业时间:" + timeFormatter.format(timeParser.parse(nightclub.getOpentime())) + "-"
					+ timeFormatter.format(timeParser.parse(nightclub.getClosetime())));
		} catch (ParseException e) {
			e.printStackTrace();
		}

		if ("1".equals(nightclub.getHavewifi())) {// 有 wifi
			wifiIcon.setVisibility(View.VISIBLE);
		} else {
			wifiIcon.setVisibility(View.GONE);
		}
		if ("1".equals(nightclub.getParkinglot())) {// 有停车场
			parkIcon.setVisibility(View.VISIBLE);
		} else {
			parkIcon.setVisibility(View.GONE);
		}

		// Width to reserve for badges: the red-packet badge counts 2 and the contract badge 1.
		// With both shown, iconSize is 3 and 100 + 28 × 3 = 184 dp is taken from the screen width.
		int iconSize = 0;

		if ("1".equals(nightclub.getIsred())) {
			discountIcon.setVisibility(View.VISIBLE);
			iconSize = 2;
		} else {
			discountIcon.setVisibility(View.GONE);
		}

		if (nightclub.getContracttype() == 2 || nightclub.getContracttype() == 4) {
			huiIcon.setVisibility(View.VISIBLE);
			++iconSize;
		} else {
			huiIcon.setVisibility(View.GONE);
		}
		int textMaxWidth = ScreenUtils.getScreenWidth(activity) - DensityUtils.dip2px(activity, 100) - DensityUtils.dip2px(activity,
				28 * iconSize);
		// 计算 textview 所需宽度
		int textAbleWidth = (int) ViewUtils.measureTextWidth(activity, nightclublist.getNightclubname(), 16);
		Logger.logDebug("nightclub.getIsred()", nightclub.getIsred() + "");
		Logger.logDebug("textMaxWidth", textMaxWidth + "");
		Logger.logDebug("textAbleWidth", textAbleWidth + "");
		RelativeLayout.LayoutParams params = null;
		// A name wider than the room left is capped at textMaxWidth; a shorter one wraps its
		// content.
		if (textAbleWidth > textMaxWidth) {
			params = new RelativeLayout.LayoutParams(textMaxWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
		} else {
			params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		nameView.setLayoutParams(params);
		tv_title.setText(nightclub.getNightclubname());
		nameView.setText(nightclub.getNightclubname());
		minConsumptionView.setText("人均消费:¥" + nightclub.getMinimum());
		addressView.setText("地址:" + nightclub.getNightclubaddress());
		ratingBar.setRating(Float.parseFloat(nightclub.getCommentaverage()));
		scoreView.setText(nightclub.getCommentaverage()+"分");
		// The first image's small URL goes into the zoom banner, while each image's large URL is
		// added to imageUrls for the photo browser.
		if (nightclub.getNightclubimagelist() != null) {
			if (nightclub.getNightclubimagelist() != null && !(nightclub.getNightclubimagelist().isEmpty())) {
				com.bumptech.glide.Glide
						.with(context)
						.load(Uri.parse(nightclub.getNightclubimagelist().get(0).getImagesurl()))
						.placeholder(R.drawable.icon_city_loading)
						.into(listView.getHeaderView());
			}
			for (Nightclubimagelist image : nightclub.getNightclubimagelist()) {
				imageUrls.add(image.getImageburl());
			}
		}

		telephone = nightclub.getTelephone();

		if ("2".equals(nightclub.getIscollection())) {
			setFavoriteState(2);
		} else {
			setFavoriteState(1);
		}
		bindDates(nightclub);
	}

	private void bindDates(Nightclub nightclub) {
		// The selector receives the type string along with the dates.
		daySelectView.setDayData(nightclub.getDatelist(), nightclublist.getNightclubtype());
	}

	/*********************
	 * 监听事件{@link View.OnClickListener} 监听list 滚动{@link AbsListView.OnScrollListener}
	 *********************/

	private AdapterView.OnItemClickListener itemClickListener = new KtvItemClickListener(this);

	KTVDaySelectView.DaySelectListener daySelectListener = new KtvDaySelectListener(this);

	/** 滚动 监听*/
	private AbsListView.OnScrollListener scrollListener = new KtvScrollListener(this);
	/** 选择日期监听 */
	KTVDaySelectView.TimeSelectListener dayChangeListener = new KtvTimeSelectListener(this);

	/**
	 * Routes room-row taps through onReserveClick with the "KTVRoom" tag; a goods-type tap is
	 * stored in selectedType and turned into a room by createRoomFromType.
	 */
	private KTVRoomAdapter.RoomReserveClickListener reserveClickListener = new KTVRoomAdapter.RoomReserveClickListener() {
		@Override
		public void onRoomReserve(RoomType room) {
			onReserveClick(room, "KTVRoom");
		}

		@Override
		public void bktvBook(TypesBean bean) {
			selectedType = bean;
			createRoomFromType();
		}

		// With a null type, data is a list of image paths for the photo browser; with "KTVRoom" it
		// is a RoomType to reserve. Both need a login, otherwise the fast-login screen opens.
		public void onReserveClick(Object data, String type) {
			if (type == null) {
				if (App.isLogined()) {
					new PhotoBrowserIntent().setPhotoPaths(new ArrayList<String>((List<String>) data), 0).launch(context);
				} else {
					Intent intent = new Intent(context, FastLoginActivity.class);
					startActivity(intent);
				}
			} else if (type.equals("KTVRoom")) {
				if (App.isLogined()) {
					roomType = (RoomType) data;
					if (roomType != null) {
						// A room with isreserve "1" cannot be reserved until a goods type has been
						// picked.
						if (roomType.getGoodstypeid() == null && "1".equals(roomType.getIsreserve())) {
							ToastUtils.showToast("请选择一种商品后，再来预订房间。");
							return;
						}
						roomType.setIsred("" + nightclublist.getIsred());
						// Any other room needs a bound set meal.
						if (!"1".equals(roomType.getIsreserve()) && (roomType.getSetmealid() == null)) {
							ToastUtils.showToast("未绑定基础套餐，不能预订");
							return;
						}
						// Rooms with isreserve "1" book at goodsprice; others book at their
						// low-money amount and tell the drinks screen so through isLowmoney.
						if ("1".equals(roomType.getIsreserve())) {
							drinksIntent.putExtra("isLowmoney", false);
							prePrice = roomType.getGoodsprice();
						} else {
							drinksIntent.putExtra("isLowmoney", true);
							prePrice = roomType.getLowmoney();
						}

						roomType.setKtvGiving(true);
						// 放置 开门时间
						roomType.setOpenTime(nightclublist.getOpentime());
						roomType.setCloseTime(nightclublist.getClosetime());
						drinksIntent.putExtra("RoomType", roomType);
						drinksIntent.putExtra("OrderType", OrderConstans.OrderType.PLACE_ORDER);
						drinksIntent.putExtra("preprice", prePrice);
						reserveRequest = new ReserveRequestEntity();
						reserveRequest.goodsname = roomType.getGoodsname();
						reserveRequest.nightclubid = roomType.getNightclubid();
						reserveRequest.nightclubtype = nightclubType;
						reserveRequest.roomid = roomType.getId();
						reserveRequest.goodsprice = roomType.getGoodsprice();
						submitReserve();
					}
				} else {
					Intent intent = new Intent(context, FastLoginActivity.class);
					startActivity(intent);
				}
			}
		}
	};


	/*********************
	 * 监听 事件 处理
	 *********************/
	@Override
	protected void onResume() {
		super.onResume();
		// Recomputed on every resume, so returning from the login screen updates the flag.
		if (App.isLogined()) {
			notLoggedIn = false;
		} else {
			notLoggedIn = true;
		}
	}

	boolean notLoggedIn = true;

	/**
	 * One listener serves the header views and the info view's OK button, told apart by view id.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tv_distance:
				new MapIntent().setLocationText(nightclublist.getNightclubname(), nightclublist.getLatitude(), nightclublist.getLongitude()).launch(context);
				break;
			case R.id.rl_comment_score:
				new CommentsIntent().setClubInfo(nightclublist.getNightclubname(), "http://mapi.app.example/api9/Home/Webview/comment?nightclubid=" + nightclublist.getNightclubid()).launch(context);
				break;
			// prepareRoomReserve works on the roomType set by an earlier room selection.
			case R.id.btn_ok:
				if (App.isLogined()) {
					prepareRoomReserve();
					if (promptDialog != null) {
						promptDialog.dismiss();
					}
				} else {
					Intent loginIntent = new Intent(context, FastLoginActivity.class);
					startActivity(loginIntent);
				}
				break;
			case R.id.iv_share:
				// The 290 image is preferred when present, with the full image as a fallback. The
				// board's callback (KtvShareCallback) shares shareText, this image and the share url.
				String subURLString = URLConstants.IMAGE_HEADER;
				String nightclubId = nightclublist.getNightclubid();
				String url = subURLString + nightclubId;
				String cuttingPicUrl = "";

				if (TextUtils.isEmpty(nightclublist.getNightclubimageurl_290())) {
					cuttingPicUrl = nightclublist.getNightclubimageurl();
				} else {
					cuttingPicUrl = nightclublist.getNightclubimageurl_290();
				}

				shareImage = new UMImage(activity, cuttingPicUrl);
				shareUtils.setShareMode(FastShareUtils.ShareMode.NORMAL);
				shareUtils.showShareBoard(shareCallback);
				break;
			case R.id.ib_phone:
				// With no telephone number the tap does nothing.
				if (TextUtils.isEmpty(telephone)) {
					return;
				}
				// ACTION_DIAL only opens the dialer with the number filled in; the user still
				// places the call.
				Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telephone));
				startActivity(dialIntent);
				break;
			case R.id.iv_favorite:
				if (App.isLogined()) {
					// Flips the state before the request; "2" is sent to add a favorite and "1" to
					// remove it, the same codes iscollection uses.
					favorite = !favorite;
					if (favorite) {
						favoriteIcon.setBackgroundResource(R.drawable.icon_favorite);
						clubHelper.collect(nightclublist.getNightclubid(), "2");
					} else {
						favoriteIcon.setBackgroundResource(R.drawable.icon_unfavorite);
						clubHelper.collect(nightclublist.getNightclubid(), "1");

					}
					showLoading("http://api.example/api5/Home/Comment/collection", null);
				} else {
					// 跳转 登录界面
					Intent loginIntent = new Intent(context, FastLoginActivity.class);
					startActivity(loginIntent);
				}
				break;
			case R.id.tv_ktv_giving:
				// 赠送: the drinks market in giving mode, as the club web page opens it
				RoomType givingRoom = new RoomType();
				givingRoom.setNightclubtype(nightclubType);
				givingRoom.setNightclubid(nightclublist.getNightclubid());
				givingRoom.setCanbeCancel(true);
				givingRoom.setIsred("" + nightclublist.getIsred());
				givingRoom.setOpenTime(nightclublist.getOpentime());
				givingRoom.setCloseTime(nightclublist.getClosetime());
				new BookDrinkIntent().setOrderParams("", givingRoom, OrderConstans.OrderType.GIVING_ORDER).start(context);
				break;
			case R.id.rl_address:
				new MapIntent().setLocationText(nightclublist.getNightclubname(), nightclublist.getLatitude(), nightclublist.getLongitude()).launch(context);
				break;
			case R.id.tv_club_details:
				// The same panel is reattached each time, refreshed with the current detail.
				contentDialog.setContentView(getClubDetailsView());
				contentDialog.show();
				break;
			case R.id.rl_preferential_to_pay:
				PreferentialToPayIntent promotionIntent = new PreferentialToPayIntent();
				promotionIntent.setPaymentParams(nightclublist.getNightclubid(), discount);
				promotionIntent.start(activity);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 创建一个选定房间/商品的预订
	 */
	final void prepareRoomReserve() {
		roomType.setGoodType("3");
		roomType.setNotKtv(false);
		if (TextUtils.isEmpty(roomType.getSetmealid()) || TextUtils.isEmpty(roomType.getGoodstypeid())) {
			// 套餐 或 商品类型 有一个null 都使用商店的套餐或商品类型
			roomType.setGoodId(nightclublist.getGoodId());
			roomType.setGoodstypeid(nightclublist.getTypeid());
		} else {
			roomType.setGoodId(roomType.getSetmealid());
			roomType.setGoodstypeid(roomType.getGoodstypeid());
		}
		roomType.setCanbeCancel(true);
		roomType.setKtvGiving(true);

		roomType.setOpenTime(nightclublist.getOpentime());
		roomType.setCloseTime(nightclublist.getClosetime());

		// The club type is stored on the room as well as sent in the request.
		roomType.setNightclubtype(nightclubType);
		reserveRequest = new ReserveRequestEntity();
		reserveRequest.goodsname = roomType.getGoodsname();
		reserveRequest.nightclubid = roomType.getNightclubid();
		reserveRequest.nightclubtype = nightclubType;
		reserveRequest.roomid = roomType.getId();
		reserveRequest.goodsprice = roomType.getGoodsprice();
		submitReserve();
	}

	/**
	 * 创建一个 选定的房间商品的预定vo
	 */
	final void createRoomFromType() {
		roomType = new RoomType();
		roomType.setNightclubid(nightclublist.getNightclubid());
		roomType.setCanbeCancel(true);
		roomType.setKtvGiving(true);
		roomType.setOpenTime(nightclublist.getOpentime());
		roomType.setCloseTime(nightclublist.getClosetime());
		roomType.setId(selectedType.getId());
		roomType.setGoodsname(selectedType.getGoodsname());

		roomType.setGoodType("3");
		roomType.setIsreserve(selectedType.getIsreserve());
		roomType.setNightclubtype(nightclubType);
		if ("1".equals(selectedType.getIsreserve())) {
			prePrice = "0";
			drinksIntent.putExtra("isLowmoney", false);
		} else {
			drinksIntent.putExtra("isLowmoney", true);
			prePrice = selectedType.getLowmoney();
		}

		// Same rule as for rooms: if either id is missing, both come from the club defaults.
		if (TextUtils.isEmpty(selectedType.getSetmealid()) || TextUtils.isEmpty(selectedType.getGoodstypeid())) {
			// 套餐 或 商品类型 有一个null 都使用商店的套餐或商品类型
			roomType.setGoodId(nightclublist.getGoodId());
			roomType.setGoodstypeid(nightclublist.getTypeid());
		} else {
			roomType.setGoodId(selectedType.getSetmealid());
			roomType.setGoodstypeid(selectedType.getGoodstypeid());
		}
		// Marks the room as not a KTV room, unlike prepareRoomReserve, which sets false.
		roomType.setNotKtv(true);
		reserveRequest = new ReserveRequestEntity();
		reserveRequest.goodsname = selectedType.getGoodsname();
		reserveRequest.nightclubid = selectedType.getNightclubid();
		reserveRequest.nightclubtype = nightclublist.getNightclubtype();
		reserveRequest.roomid = selectedType.getId();
		reserveRequest.goodsprice = selectedType.getGoodsprice();

		submitReserve();
	}

	@Override
	protected void initViews() {
		shareView.setVisibility(View.VISIBLE);
	}

	/**
	 * Fills the shared room info view for a room. The view is inflated on first use by either
	 * builder and then reused, so its listeners are set only once.
	 */
	View buildRoomInfoView(Nightclub nightclub, RoomType room) {
		if (roomView == null) {
			roomView = View.inflate(context, R.layout.layout_ktv_info, null);
			okButton = (Button) roomView.findViewById(R.id.btn_ok);
			okButton.setOnClickListener(clickListener);
			setDescView = (TextView) roomView.findViewById(R.id.tv_set_desc);
			specialPriceView = (TextView) roomView.findViewById(R.id.tv_special_price);
			roomDescView = (TextView) roomView.findViewById(R.id.tv_room_desc);
			roomInfoView = (TextView) roomView.findViewById(R.id.tv_room_info);
			lookOutView = (TextView) roomView.findViewById(R.id.tv_look_out);
			roomPicView = (ImageView) roomView.findViewById(R.id.iv_ktv_pic);
			zeroReserveIcon = (ImageView) roomView.findViewById(R.id.tv_zero_reserve);
			View close = roomView.findViewById(R.id.iv_close);
			close.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					promptDialog.dismiss();
				}
			});
			if (roomImageParams == null) {
				int width = ScreenUtils.getScreenWidth(context) - DensityUtils.dip2px(context, 30);
				// The picture keeps a 173:110 ratio across the screen width less 30 dp, e.g. 1000
				// px wide gives (int) (1000 / 173f × 110) = 635 px high.
				roomImageParams = new RelativeLayout.LayoutParams(width, (int) (width / 173f * 110));
				roomImageParams.setMargins(DensityUtils.dip2px(context, 10), 0, DensityUtils.dip2px(context, 10), 0);
				roomPicView.setLayoutParams(roomImageParams);
			}
		}
		// The zero-deposit icon shows only for isreserve "1".
		if ("1".equals(room.getIsreserve())) {
			zeroReserveIcon.setVisibility(View.VISIBLE);
		} else {
			zeroReserveIcon.setVisibility(View.GONE);
		}
		// The set-meal note depends only on whether a set-meal description is present.
		if (TextUtils.isEmpty(room.getSetmealdesc())) {
			setDescView.setText("未绑定基础套餐，可在酒水超市中选购商品或到店购买。");
		} else {
			setDescView.setText("已绑定必选套餐，请在酒水超市“必选套餐”中任选一个套餐类型。");
		}
		okButton.setBackgroundResource(R.drawable.booked_enable_shape);
		specialPriceView.setText(room.getGoodsprice() + "元预订");
		roomInfoView.setText(room.getGoodsname() + "(适合" + room.getPeoplenum() + ")");
		lookOutView.setText("");
		// With no list image, the loading drawable is shown in its place.
		if (TextUtils.isEmpty(room.getListimg())) {
			com.bumptech.glide.Glide.with(activity).load(Integer.valueOf(R.drawable.icon_city_loading)).into(roomPicView);
		} else {
			com.bumptech.glide.Glide.with(activity).load(Uri.parse(room.getListimg())).placeholder(R.drawable.icon_city_loading).into(roomPicView);
		}
		return roomView;
	}

	/**
	 * Fills the shared info view for a goods type; unlike the room version it shows the room
	 * description when present and labels the price by reserve type.
	 */
	private View buildTypeInfoView(Nightclub nightclub, TypesBean roomType) {
		if (roomView == null) {
			roomView = View.inflate(context, R.layout.layout_ktv_info, null);
			okButton = (Button) roomView.findViewById(R.id.btn_ok);
			okButton.setOnClickListener(clickListener);
			setDescView = (TextView) roomView.findViewById(R.id.tv_set_desc);
			specialPriceView = (TextView) roomView.findViewById(R.id.tv_special_price);

			priPriceView = (BiasTextView) roomView.findViewById(R.id.tv_pri_price);

			roomDescView = (TextView) roomView.findViewById(R.id.tv_room_desc);
			roomInfoView = (TextView) roomView.findViewById(R.id.tv_room_info);
			lookOutView = (TextView) roomView.findViewById(R.id.tv_look_out);
			roomPicView = (ImageView) roomView.findViewById(R.id.iv_ktv_pic);
			zeroReserveIcon = (ImageView) roomView.findViewById(R.id.tv_zero_reserve);
			View close = roomView.findViewById(R.id.iv_close);
			close.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					promptDialog.dismiss();
				}
			});
			if (roomImageParams == null) {
				int width = ScreenUtils.getScreenWidth(context) - DensityUtils.dip2px(context, 30);
				roomImageParams = new RelativeLayout.LayoutParams(width, (int) (width / 173f * 110));
				roomImageParams.setMargins(DensityUtils.dip2px(context, 10), 0, DensityUtils.dip2px(context, 10), 0);
				roomPicView.setLayoutParams(roomImageParams);
			}
		}
		if ("1".equals(roomType.getIsreserve())) {
			zeroReserveIcon.setVisibility(View.VISIBLE);
		} else {
			zeroReserveIcon.setVisibility(View.GONE);
		}
		if (TextUtils.isEmpty(roomType.getSetmealdesc())) {
			setDescView.setText("未绑定基础套餐，可在酒水超市中选购商品或到店购买。");
		} else {
			setDescView.setText("已绑定必选套餐，请在酒水超市“必选套餐”中任选一个套餐类型。");
		}
		okButton.setBackgroundResource(R.drawable.booked_enable_shape);

		// isreserve "1" shows the low-money amount as the price next to the original-price view;
		// otherwise the amount is labelled as a minimum spend and the original-price view is
		// hidden.
		if ("1".equals(roomType.getIsreserve())) {

			specialPriceView.setText("¥" + roomType.getLowmoney());
			priPriceView.setVisibility(View.VISIBLE);
		} else {
			priPriceView.setVisibility(View.GONE);
			specialPriceView.setText("低消:¥" + roomType.getLowmoney());
		}

		roomInfoView.setText(roomType.getGoodsname() + "(适合" + roomType.getPeoplenum() + ")");
		if (TextUtils.isEmpty(roomType.getRoomdescribe())) {
			roomDescView.setVisibility(View.GONE);
		} else {
			roomDescView.setVisibility(View.VISIBLE);
			roomDescView.setText(roomType.getRoomdescribe());
		}
		lookOutView.setText("");
		com.bumptech.glide.Glide.with(activity).load(Uri.parse(roomType.getListimg())).placeholder(R.drawable.icon_city_loading).into(roomPicView);
		return roomView;
	}

	/**
	 * 商店 详情 view
	 * 
	 */
	final View getClubDetailsView() {
		if (clubDetailsPanel == null) {
			clubDetailsPanel = View.inflate(activity, R.layout.layout_club_details, null);
			clubDetailsNameView = (TextView) clubDetailsPanel.findViewById(R.id.tv_club_details_name);
			clubDetailsContentView = (TextView) clubDetailsPanel.findViewById(R.id.tv_club_details_content);
			clubDetailsCloseView = (ImageView) clubDetailsPanel.findViewById(R.id.iv_club_details_close);
			clubDetailsCloseView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					contentDialog.dismiss();
				}
			});
		}

		if (nightclub != null) {
			clubDetailsNameView.setText(nightclub.getNightclubname());
			clubDetailsContentView.setText(nightclub.getNightclubdescribe());
		}
		return clubDetailsPanel;
	}

	FastShareUtils.ShareCallback shareCallback = new KtvShareCallback(this);

	/**
	 * 提交 预订
	 */
	final void submitReserve() {
		if (App.isLogined()) {
			loadingDialog.show("正在预订中...", true);
			reserveHelper.reserve(reserveRequest);
		} else {
			startActivity(new Intent(context, FastLoginActivity.class));
		}
	}

	@Override
	protected void retry(String url, Object entity) {
		switch (url) {
		case "http://api.example/api5/Home/Nightclub/nightclubdetail":
			nightclubDataHelper.requestDetail();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is also forwarded to shareUtils so the share flow can finish.
		shareUtils.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 设置 收藏按钮 显示状态
	 */
	private void setFavoriteState(int state) {
		favoriteIcon.setVisibility(View.VISIBLE);
		switch (state) {
		case 1:
			favoriteIcon.setBackgroundResource(R.drawable.icon_unfavorite);
			favorite = false;
			break;
		case 2:
			favoriteIcon.setBackgroundResource(R.drawable.icon_favorite);
			favorite = true;
			break;
		default:
			break;
		}
	}

	@Override
	protected void titleClick() {
		listView.setSelection(0);
	}

}
