// Stand-in for the app's backend (not available here): the shop's handlers. Goods lists (VIP days,
// diamonds), pay types (each web type with a plain placeholder icon), diamond balance, retention
// words, orders and their verification, and the recent visitors of a user; web orders and their
// payment page (no payment service: unpaid). The goods list, order, retention, visitors and payment
// page paths are made up (no file names theirs); the pay list, web order, balance and verify paths
// are the ones the code writes.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class BillingRoutes {
    public static final String GOODS_LIST = "/vip/goods";
    public static final String CREATE_ORDER = "/vip/createOrder";
    public static final String BACK_INTERCEPT = "/vip/backIntercept";
    public static final String VISITORS = "/user/visitors";
    public static final String PAY_LIST = "/x3L6n_NEc4iuPsPGQilT1g==/6t4euKLvI_dyAp8lMA0Gxg==";
    public static final String DIAMOND = "/x3L6n_NEc4iuPsPGQilT1g==/A4FbE1FrAMzdUttnArwaHQZYuSrjYxOcnYepCOcSx7o=";
    public static final String VERIFY = "/x3L6n_NEc4iuPsPGQilT1g==/90VHhAdiyLjmUP8iQ8CDVHyS7CMnZJ3zjRNib7Jcog4=";
    public static final String CREATE_ORDER_V2 = "/x3L6n_NEc4iuPsPGQilT1g==/0ioQsDGfIuIbpIZsId8KAmpry5KDmI3mH5GFldoUB9g=";
    /** A web order's payment page (made up): PAY_PAGE + order id. */
    public static final String PAY_PAGE = "/pay/";
    /** How each web pay type opens its page: 1 the app's web page, 2 the browser (the app's two ways). */
    static final int[] PAY_OPEN_WITH = {1, 2};
    /** Each web pay type's icon: a plain placeholder of its own colour (green, blue), served under /files/. */
    static final int[] PAY_ICON_COLORS = {0x2E7D32, 0x1565C0};
    public static final int REFUSED = 1003;

    /** A goods: kind 1 adds VIP days, kind 2 adds diamonds. */
    public static final class Goods {
        final String id;
        final int kind;
        final int amount;
        final String name;
        final String price;

        Goods(String id, int kind, int amount, String name, String price) {
            this.id = id;
            this.kind = kind;
            this.amount = amount;
            this.name = name;
            this.price = price;
        }
    }

    public static final class Order {
        final String id;
        public final String userStringId;
        final Goods goods;
        public boolean verified;

        Order(String id, String userStringId, Goods goods) {
            this.id = id;
            this.userStringId = userStringId;
            this.goods = goods;
        }
    }

    public static final Map<String, Goods> goods = new LinkedHashMap<>();
    public static final Map<String, Order> orders = new HashMap<>();
    /**
     * Purchases Play reported to the server: purchase token to the product id and the order id the
     * purchase carried. Play is not reachable here, so only tests put purchases in.
     */
    public static final Map<String, String[]> playPurchases = new HashMap<>();
    public static final Set<String> usedTokens = new HashSet<>();
    /** Who visited whom: visited user's id to visitor ids, newest last. */
    public static final Map<String, List<String>> visits = new HashMap<>();

    static {
        add(new Goods("vip_30", 1, 30, "1 month", "9.99"));
        add(new Goods("vip_90", 1, 90, "3 months", "24.99"));
        add(new Goods("vip_365", 1, 365, "12 months", "79.99"));
        add(new Goods("diamond_100", 2, 100, "100", "0.99"));
        add(new Goods("diamond_600", 2, 600, "600", "4.99"));
    }

    private static void add(Goods g) {
        goods.put(g.id, g);
    }

    static JsonObject route(String path, JsonObject body, BackendServer.Account me) {
        String myId = me.user.get("userStringId").getAsString();
        switch (path) {
            case GOODS_LIST: {
                int kind = body.has("type") ? body.get("type").getAsInt() : 1;
                JsonArray list = new JsonArray();
                for (Goods g : goods.values()) {
                    if (g.kind == kind) {
                        JsonObject o = new JsonObject();
                        o.addProperty("goodsId", g.id);
                        o.addProperty("name", g.name);
                        o.addProperty("number", String.valueOf(g.amount));
                        o.addProperty("price", g.price);
                        o.addProperty("currencyType", "$");
                        o.addProperty("showPrice", 1);
                        list.add(o);
                    }
                }
                return BackendServer.ok(list);
            }
            case PAY_LIST: {
                // The web pay types, besides Google Play: id i + 1 opens its page as PAY_OPEN_WITH[i] says.
                JsonArray list = new JsonArray();
                for (int i = 0; i < PAY_OPEN_WITH.length; i++) {
                    String icon = "/files/pay" + (i + 1) + ".png";
                    int color = PAY_ICON_COLORS[i];
                    BackendServer.files.computeIfAbsent(icon, k -> solidPng(color));
                    JsonObject o = new JsonObject();
                    o.addProperty("id", i + 1);
                    o.addProperty("icon", System.getProperty("api.base") + icon);
                    o.addProperty("openWith", PAY_OPEN_WITH[i]);
                    list.add(o);
                }
                return BackendServer.ok(list);
            }
            case CREATE_ORDER_V2: {
                // A web pay type's order: its page is served here (PAY_PAGE); no payment service, so it stays unpaid.
                Goods g = goods.get(body.has("goodsId") ? body.get("goodsId").getAsString() : "");
                long type = body.has("payTypeId") ? body.get("payTypeId").getAsLong() : 0;
                if (g == null || type < 1 || type > PAY_OPEN_WITH.length) {
                    return BackendServer.fail(BackendServer.NOT_FOUND, "no such goods or pay type");
                }
                Order order = new Order(String.valueOf(orders.size() + 1), myId, g);
                orders.put(order.id, order);
                JsonObject o = new JsonObject();
                o.addProperty("orderId", Long.parseLong(order.id));
                o.addProperty("paymentUrl", System.getProperty("api.base") + PAY_PAGE + order.id);
                return BackendServer.ok(o);
            }
            case DIAMOND: {
                JsonObject o = new JsonObject();
                o.addProperty("stone", me.diamonds);
                return BackendServer.ok(o);
            }
            case BACK_INTERCEPT: {
                JsonObject o = new JsonObject();
                o.addProperty("retainingWords", "Are you sure you want to leave?");
                return BackendServer.ok(o);
            }
            case CREATE_ORDER: {
                Goods g = goods.get(body.has("goodsId") ? body.get("goodsId").getAsString() : "");
                if (g == null) {
                    return BackendServer.fail(BackendServer.NOT_FOUND, "no such goods");
                }
                Order order = new Order(UUID.randomUUID().toString(), myId, g);
                orders.put(order.id, order);
                JsonObject o = new JsonObject();
                o.addProperty("goodsId", g.id);
                o.addProperty("orderId", order.id);
                o.addProperty("payType", body.has("payType") ? body.get("payType").getAsString() : "");
                return BackendServer.ok(o);
            }
            case VERIFY:
                return verify(body, me, myId);
            case VISITORS: {
                JsonArray list = new JsonArray();
                boolean vip = BackendServer.isVip(me);
                for (String id : visits.getOrDefault(myId, new ArrayList<>())) {
                    BackendServer.Account a = BackendServer.byStringId.get(id);
                    if (a == null) {
                        continue;
                    }
                    if (vip) {
                        list.add(a.user);
                    } else {
                        // Who visited is a VIP's detail: others get the picture only.
                        JsonObject o = new JsonObject();
                        o.add("smallIcon", a.user.get("smallIcon"));
                        list.add(o);
                    }
                }
                return BackendServer.ok(list);
            }
            default:
                return null;
        }
    }

    /** A PNG of one colour (0xRRGGBB), 240 x 80. */
    static byte[] solidPng(int rgb) {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(240, 80, java.awt.image.BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[240 * 80];
        java.util.Arrays.fill(pixels, rgb);
        image.setRGB(0, 0, 240, 80, pixels, 0, 240);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", out);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** A web order's payment page: there is no payment service here, so it says so and the order stays unpaid. */
    static byte[] payPage(String path) {
        Order order = orders.get(path.substring(PAY_PAGE.length()));
        String text = order == null ? "No such order." : "Order " + order.id + " (" + order.goods.name
                + "): no payment service here, the order stays unpaid.";
        return ("<html><body><p>" + text + "</p></body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    /**
     * Credits an order once: it must be mine, unverified, for the reported goods, and the token must
     * be a purchase Play reported for that goods and order, not used before.
     */
    private static JsonObject verify(JsonObject body, BackendServer.Account me, String myId) {
        String token = body.has("purchaseToken") ? body.get("purchaseToken").getAsString() : "";
        Order order = body.has("orderId") ? orders.get(body.get("orderId").getAsString()) : null;
        String[] purchase = playPurchases.get(token);
        if (order == null || !order.userStringId.equals(myId) || order.verified || purchase == null
                || usedTokens.contains(token) || !purchase[0].equals(order.goods.id) || !purchase[1].equals(order.id)
                || !order.goods.id.equals(body.has("goodsId") ? body.get("goodsId").getAsString() : "")) {
            return BackendServer.fail(REFUSED, "purchase refused");
        }
        usedTokens.add(token);
        order.verified = true;
        if (order.goods.kind == 1) {
            long now = System.currentTimeMillis();
            me.vipEndTime = Math.max(now, me.vipEndTime) + order.goods.amount * 86_400_000L;
        } else {
            me.diamonds += order.goods.amount;
        }
        JsonObject o = new JsonObject();
        o.addProperty("result", 1);
        return BackendServer.ok(o);
    }
}
