// Stands in for the app's own server (part of the local replacement server): the order endpoints only
// the older screens call, i.e. releasing the room the older drinks screen held, the gift orders' list
// and details, and the older names their order lists and details read (kept by OrderApi).
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class OldOrderApi implements LocalServer.Area {

    private final LocalServer server;
    private final State state;

    OldOrderApi(LocalServer server) {
        this.server = server;
        state = server.state();
        server.route(this, "Rooms/cancel", "Goods/mybestow", "Order/mybestowinfo");
    }

    @Override
    public Reply handle(Req req) {
        State.Member m = state.memberById(req.p("memberid"));
        if (m == null) {
            return Reply.fail(req, 0, "请先登录");
        }
        switch (req.route) {
            case "Rooms/cancel":
                return cancelRoom(req);
            case "Goods/mybestow":
                return myGifts(req, m);
            default:
                return giftInfo(req, m);
        }
    }

    /**
     * Rooms/cancel: memberid, orderid, nightclubtype, roomid. Releases the room the drinks screen was
     * opened for. Temp/reserve only checks that one is free and holds none, so there is nothing to
     * release here: a room the server knows is answered as cancelled.
     */
    private Reply cancelRoom(Req req) {
        if (state.room(req.p("roomid")) == null) {
            return Reply.fail(req, 0, "该房台不存在");
        }
        return Reply.json(Reply.ok(req, "已取消"));
    }

    /**
     * Goods/mybestow: memberid, orderstatus, page, pagesize. The drinks the member gave to friends
     * (Temp/bestow), newest first, as the order list shows them.
     */
    private Reply myGifts(Req req, State.Member m) {
        OrderApi orders = OrderApi.of(server);
        List<OrderApi.Order> list = new ArrayList<>();
        for (int i = orders.orders.size() - 1; i >= 0; i--) {
            OrderApi.Order o = orders.orders.get(i);
            if (o.memberid.equals(m.memberid) && !o.deleted && o.ordertype == OrderApi.TYPE_GIVE_ORDER) {
                list.add(o);
            }
        }
        List<JsonObject> items = new ArrayList<>();
        for (OrderApi.Order o : req.pageOf(list)) {
            items.add(orders.orderJson(req, o));
        }
        return Reply.okList(req, "获取成功", "bestowlist", items);
    }

    /**
     * Order/mybestowinfo: memberid, bestowid (a gift order's id), nightclubtype. The gift with its
     * drinks: name and tel are the giver's, personname and persontelephone the friend's.
     */
    private Reply giftInfo(Req req, State.Member m) {
        OrderApi.Order o = OrderApi.of(server).orderOf(m, req.p("bestowid"));
        if (o == null || o.ordertype != OrderApi.TYPE_GIVE_ORDER) {
            return Reply.fail(req, 0, "赠单不存在");
        }
        JsonObject club = state.club(o.nightclubid);
        JsonObject d = new JsonObject();
        d.addProperty("bestowid", o.orderid);
        d.addProperty("name", o.name);
        d.addProperty("tel", o.telephone);
        d.addProperty("nightclubid", o.nightclubid);
        d.addProperty("nightclubname", State.str(club, "nightclubname"));
        d.addProperty("nightclubaddress", State.str(club, "address"));
        d.addProperty("roomid", o.roomid);
        d.addProperty("roomname", o.roomtypename + o.roomno);
        d.addProperty("bestowprice", WalletApi.money(o.preprice));
        d.addProperty("payprice", WalletApi.money(o.payprice));
        d.addProperty("use_currency", "0");
        d.addProperty("personname", o.givename);
        d.addProperty("persontelephone", o.givetel);
        d.addProperty("orderdatetime", o.createdate);
        d.addProperty("arrivetime", o.arrivetime);
        d.addProperty("paytype", String.valueOf(o.paytype));
        d.addProperty("message", o.message);
        d.add("goodslist", o.goods);
        JsonObject reply = Reply.ok(req, "获取成功");
        reply.add("bestowinfor", d);
        return Reply.json(reply);
    }

    // ---------------------------------------------------------------- older names of OrderApi's answers

    /**
     * The names the older order list reads (OrderListBean) beside the newer ones of Goods/myorder:
     * the order's state in the older codes (orderstate), number, time, room and price.
     */
    static void listNames(JsonObject json, OrderApi.Order o, int status) {
        json.addProperty("orderstate", state(o, status));
        json.addProperty("ordercode", o.onlineOrderno);
        json.addProperty("orderdatetime", o.createdate);
        json.addProperty("roomname", o.roomtypename);
        json.addProperty("orderprice", WalletApi.money(o.preprice));
    }

    /**
     * The names the older order details read (OrderinforBean) beside the newer ones of
     * Order/myorderinfo; fatherorderid "0" marks an order placed on its own (not added to another).
     */
    static void infoNames(JsonObject json, OrderApi.Order o) {
        json.addProperty("fatherorderid", "0");
        json.addProperty("roomname", o.roomtypename);
        json.addProperty("orderdatetime", o.createdate);
        json.addProperty("orderprice", WalletApi.money(o.preprice));
        json.addProperty("personname", o.ordertype == OrderApi.TYPE_GIVE_ORDER ? o.name : o.prename);
        json.addProperty("persontelephone", o.telephone);
        json.addProperty("use_currency", "0");
    }

    /**
     * An order's state in the older list's codes: 1 to pay, 2 paid, 3 refund asked, 4 refunded,
     * 5 refund refused, 6 booked (a zero-deposit booking), 7 done and reviewed, 8 to review,
     * 9 cancelled, 10 pay at the venue, 12 done (a gift).
     */
    private static String state(OrderApi.Order o, int status) {
        switch (status) {
            case OrderApi.WAIT_TO_PAY:
                return "1";
            case OrderApi.PAYED:
            case OrderApi.CONFIRMED:
                return "2";
            case OrderApi.APPLY_REFUSE:
                return "3";
            case OrderApi.ALREADY_REFOUND:
                return "4";
            case OrderApi.REFUSE_REFOUND:
                return "5";
            case OrderApi.ALREADY_EVALUATE:
                return "7";
            case OrderApi.ORDER_OVER:
                return "8";
            case OrderApi.CANCELED:
            case OrderApi.REFUSE_ORDER:
                return "9";
            case OrderApi.OFFLINE_PAY:
            case OrderApi.OFFLINE_CONFIRMED:
                return o.ordertype == OrderApi.TYPE_ZERO_ORDER ? "6" : "10";
            case OrderApi.ADD_OR_GIVE_OVER:
                return "12";
            default:
                return "0";
        }
    }
}
