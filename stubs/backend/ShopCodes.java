// Stand-in backend (see BackendServer): the terminal shop: goods, address, orders and their payment.
// No payment provider is rebuilt: QR and app payments stay unpaid; only the wallet pays.
package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ShopCodes {

    static void register(Map<String, BackendServer.Code> codes) {
        codes.put("M200", ShopCodes::goods);
        codes.put("M213", ShopCodes::goods);
        codes.put("M201", ShopCodes::address);
        codes.put("M202", ShopCodes::saveAddress);
        codes.put("M204", ShopCodes::order);
        codes.put("M205", ShopCodes::payState);
        codes.put("M287", ShopCodes::payState);
        codes.put("M206", ShopCodes::payMethods);
        codes.put("M209", ShopCodes::orders);
        codes.put("M210", ShopCodes::orderDetail);
        codes.put("M212", ShopCodes::goodsDetail);
    }

    /** Goods of the category IS_VIRTUAL (all when absent); goods of a region only for that region. */
    static Map<String, Object> goods(Req r) {
        r.agent();
        String cat = r.get("IS_VIRTUAL");
        String prov = r.get("PROV_NM");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> g : Db.rows("goods")) {
            if ((cat.isEmpty() || cat.equals(g.get("IS_VIRTUAL")))
                    && (Db.s(g, "PROV_NM").isEmpty() || prov.isEmpty() || prov.equals(g.get("PROV_NM")))) {
                Map<String, Object> row = Db.pick(g, "GOODS_ID", "GOODS_NM", "DESCRIBE", "PRICE", "PRE_PRICE", "SOLDS",
                        "LINK_URL", "IS_VIRTUAL");
                // these screens load IMG_URL as it is, so it goes out as a full URL
                row.put("IMG_URL", r.imageUrl(g.get("IMG_URL")));
                rows.add(row);
            }
        }
        return r.rec(new LinkedHashMap<>(), rows);
    }

    private static Map<String, Object> goodsRow(String id) {
        Map<String, Object> g = Db.find("goods", "GOODS_ID", id);
        if (g == null) {
            throw BackendServer.fail("MCA50001", "商品" + id + "不存在");
        }
        return g;
    }

    static Map<String, Object> goodsDetail(Req r) {
        r.agent();
        Map<String, Object> g = goodsRow(r.need("GOODS_ID", "商品编号"));
        Map<String, Object> out = Db.pick(g, "GOODS_NM", "SOLDS", "PRE_PRICE", "PRICE", "DESCRIBE", "DETAIL", "IMG_URL");
        out.put("REC_SLIDERSHOW", images(g.get("IMG_URL_1"), "IMG_URL_1"));
        out.put("REC_DETAIL", images(g.get("IMG_URL_3"), "IMG_URL_3"));
        return out;
    }

    private static List<Map<String, Object>> images(Object paths, String key) {
        List<Map<String, Object>> rows = new ArrayList<>();
        if (paths instanceof List) {
            for (Object p : (List<?>) paths) {
                rows.add(Db.map(key, p, "RN", String.valueOf(rows.size() + 1)));
            }
        }
        return rows;
    }

    /** The default address; all fields empty when the agent has none yet. */
    static Map<String, Object> address(Req r) {
        Map<String, Object> a = null;
        for (Map<String, Object> row : Db.where("addresses", "AGT_MERC_ID", r.agentId())) {
            if (a == null || "1".equals(row.get("IS_DEFAULT"))) {
                a = row;
            }
        }
        return Db.pick(a == null ? new LinkedHashMap<>() : a, "ADDR_ID", "RCV_OPER", "RCV_MOBILE", "RCV_ADDR", "RCV_POST");
    }

    /** Saves the address ADDR_ID (empty: a new one) and makes it the agent's default, which M201 then returns. */
    static Map<String, Object> saveAddress(Req r) {
        String id = r.agentId();
        String addrId = r.get("ADDR_ID");
        Map<String, Object> a = addrId.isEmpty() ? null : Db.find("addresses", "ADDR_ID", addrId);
        if (!addrId.isEmpty() && (a == null || !id.equals(a.get("AGT_MERC_ID")))) {
            throw BackendServer.fail("MCA50009", "地址" + addrId + "不存在");
        }
        Map<String, Object> fields = Db.map("RCV_OPER", r.need("RCV_OPER", "收货人"), "RCV_MOBILE", r.need("RCV_MOBILE", "手机号码"),
                "RCV_ADDR", r.need("RCV_ADDR", "收货地址"), "RCV_POST", r.get("RCV_POST"), "IS_DEFAULT", "1");
        for (Map<String, Object> row : Db.where("addresses", "AGT_MERC_ID", id)) {
            row.put("IS_DEFAULT", "0");
        }
        if (a == null) {
            a = Db.insert("addresses", Db.map("ADDR_ID", Db.nextId("addresses", "AD"), "AGT_MERC_ID", id));
        }
        a.putAll(fields);
        return new LinkedHashMap<>();
    }

    static Map<String, Object> payMethods(Req r) {
        r.agent();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> m : Db.rows("pay_methods")) {
            Map<String, Object> row = Db.pick(m, "PAY_TYP", "PAY_NM", "IMG_ICON", "REMARK");
            row.put("RN", String.valueOf(rows.size() + 1));
            rows.add(row);
        }
        return r.rec(new LinkedHashMap<>(), rows);
    }

    /**
     * A new order. PAY_TYP 0 pays from the wallet with the payment password (MCA30003: none set);
     * every other type gets a code to pay with and stays unpaid.
     */
    static Map<String, Object> order(Req r) {
        Map<String, Object> agent = r.agent();
        String id = Db.s(agent, "AGT_MERC_ID");
        String payTyp = r.get("PAY_TYP");
        boolean wallet = "0".equals(payTyp);
        if (wallet && Db.s(agent, "PAY_PWD").isEmpty()) {
            throw BackendServer.fail("MCA30003", "未设置支付密码");
        }
        if (wallet && !Db.s(agent, "PAY_PWD").equalsIgnoreCase(r.get("PAY_PWD"))) {
            throw BackendServer.fail("MCA50002", r.get("PAY_PWD").isEmpty() ? "请输入支付密码" : "支付密码错误");
        }
        Map<String, Object> g = goodsRow(r.need("GOODS_ID", "商品编号"));
        int num;
        try {
            num = Integer.parseInt(r.need("GOODS_NUM", "商品数量"));
        } catch (NumberFormatException e) {
            num = 0;
        }
        if (num <= 0) {
            throw BackendServer.fail("MCA50003", "商品数量不正确");
        }
        if (r.get("RCV_OPER").isEmpty() || r.get("RCV_ADDR").isEmpty()) {
            throw BackendServer.fail("MCA50004", "请填写收货地址");
        }
        BigDecimal price = Db.n(g.get("PRICE")).setScale(0, RoundingMode.FLOOR);
        BigDecimal amount = price.multiply(BigDecimal.valueOf(num));
        if (amount.compareTo(Db.n(r.get("TRANS_AMT"))) != 0) {
            throw BackendServer.fail("MCA50005", "订单金额不正确,应付" + Db.money(amount) + "元");
        }
        if (wallet && amount.compareTo(WalletCodes.balance(id)) > 0) {
            throw BackendServer.fail("MCA50006", "余额不足");
        }
        String outTradeNo = Db.serial("OT");
        Map<String, Object> o = Db.insert("orders", Db.map("ORDER_NO", Db.serial("OD"), "OUT_TRADE_NO", outTradeNo,
                "AGT_MERC_ID", id, "GOODS_ID", g.get("GOODS_ID"), "GOODS_NUM", String.valueOf(num), "PRICE", Db.money(price),
                "PAY_MONEY", Db.money(amount), "PAY_TYP", payTyp, "PAY_STS", wallet ? "1" : "0", "SEND_STS", "0",
                "EXPRESS_NO", "", "EXPRESS_BRAND", "", "ORDER_DT", Db.day(0, "yyyy-MM-dd HH:mm:ss"),
                "ORDER_REMARK", r.get("ORDER_REMARK"), "RCV_OPER", r.get("RCV_OPER"), "RCV_MOBILE", r.get("RCV_MOBILE"),
                "RCV_ADDR", r.get("RCV_ADDR"), "RCV_POST", r.get("RCV_POST"), "CODE_URL", wallet ? "" : "unpaid:" + outTradeNo));
        if (wallet) {
            WalletCodes.book(id, amount, "-1", "商城购物", "3");
            return Db.map("ORDER_NO", o.get("ORDER_NO"), "OUT_TRADE_NO", outTradeNo, "RETURNCON", "支付成功");
        }
        return Db.map("ORDER_NO", o.get("ORDER_NO"), "OUT_TRADE_NO", outTradeNo, "CODE_URL", o.get("CODE_URL"),
                "RETURNCON", "订单已生成,请扫码支付");
    }

    /** Paid or not, by OUT_TRADE_NO. */
    static Map<String, Object> payState(Req r) {
        String id = r.agentId();
        Map<String, Object> o = Db.find("orders", "OUT_TRADE_NO", r.need("OUT_TRADE_NO", "订单号"));
        if (o == null || !id.equals(o.get("AGT_MERC_ID"))) {
            throw BackendServer.fail("MCA50007", "订单" + r.get("OUT_TRADE_NO") + "不存在");
        }
        if (!"1".equals(o.get("PAY_STS"))) {
            throw BackendServer.fail("MCA50008", "订单尚未支付");
        }
        return Db.map("RETURNCON", "支付成功");
    }

    private static Map<String, Object> orderRow(Map<String, Object> o) {
        Map<String, Object> row = Db.pick(o, "ORDER_NO", "OUT_TRADE_NO", "GOODS_ID", "GOODS_NUM", "PRICE", "PAY_MONEY", "PAY_TYP",
                "PAY_STS", "SEND_STS", "EXPRESS_NO", "EXPRESS_BRAND", "ORDER_DT", "RCV_OPER", "RCV_MOBILE", "RCV_ADDR");
        Map<String, Object> g = Db.find("goods", "GOODS_ID", Db.s(o, "GOODS_ID"));
        row.putAll(Db.pick(g == null ? new LinkedHashMap<>() : g, "GOODS_NM", "DESCRIBE", "IMG_URL"));
        return row;
    }

    /** The agent's orders by payment and shipping state (empty = any). */
    static Map<String, Object> orders(Req r) {
        String id = r.agentId();
        String pay = r.get("PAY_STS");
        String send = r.get("SEND_STS");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> o : Db.where("orders", "AGT_MERC_ID", id)) {
            if ((pay.isEmpty() || pay.equals(o.get("PAY_STS"))) && (send.isEmpty() || send.equals(o.get("SEND_STS")))) {
                rows.add(orderRow(o));
            }
        }
        rows.sort((a, b) -> Db.s(b, "ORDER_DT").compareTo(Db.s(a, "ORDER_DT")));
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).put("RN", String.valueOf(i + 1));
        }
        return r.rec(new LinkedHashMap<>(), rows);
    }

    static Map<String, Object> orderDetail(Req r) {
        String id = r.agentId();
        Map<String, Object> o = Db.find("orders", "ORDER_NO", r.need("ORDER_NO", "订单号"));
        if (o == null || !id.equals(o.get("AGT_MERC_ID"))) {
            throw BackendServer.fail("MCA50007", "订单" + r.get("ORDER_NO") + "不存在");
        }
        return orderRow(o);
    }
}
