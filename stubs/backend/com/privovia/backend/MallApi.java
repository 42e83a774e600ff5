package com.privovia.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.privovia.backend.Backend.Call;
import com.privovia.backend.Backend.Fault;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

/**
 * STAND-IN (part of Backend): the mall host (SHOP_URL_BASE, shopping/api/...). The catalogue (shop types,
 * product types, carousel, activity modules and goods) is the data file mall.json beside this class; its
 * pictures are plain placeholders drawn here, one solid colour per name. Lists page from pageNum 0 and
 * answer in "rows". Each user's delivery addresses are kept in memory; isDefault 0 marks the one default.
 */
public class MallApi {
    private final Backend backend;
    private final JSONObject catalogue;
    private final List<JSONObject> goods = new ArrayList<>();
    private final Map<Long, List<JSONObject>> addresses = new HashMap<>();
    private int nextAddress = 1;

    MallApi(Backend backend) {
        this.backend = backend;
        try (InputStream in = MallApi.class.getResourceAsStream("mall.json")) {
            catalogue = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (Object one : catalogue.getJSONArray("goods")) goods.add((JSONObject) one);
        backend.openRoute("shopping/pic/", call -> picture(call.require("id")));
        backend.openRoute("shopping/api/type/list", call -> home());
        backend.openRoute("shopping/api/goods/goodsList", call -> page(call, good -> good.getString("shoppingType").equals(call.get("cateId"))
                && (call.get("typeId") == null || good.getString("productType").equals(call.get("typeId"))), this::listBean));
        backend.openRoute("shopping/api/homepagemodul/list", call -> page(call,
                good -> good.getJSONArray("modules").contains(call.getInt("activityModulType")), this::moduleBean));
        backend.openRoute("shopping/api/goods/goodsFuzzyQueryList", call -> page(call, good -> good.getString("storeName").contains(call.require("storeName")), this::listBean));
        backend.openRoute("shopping/api/goods/", call -> detail(call.getInt("id")));
        backend.route("shopping/api/userAddress/userAddressList", call -> new Backend.Rows(new JSONArray(new ArrayList<>(mine(call)))));
        backend.route("shopping/api/userAddress", this::address);
        backend.route("shopping/api/userAddress/", call -> {
            if (!mine(call).removeIf(one -> one.getString("id").equals(call.require("id")))) throw new Fault(400, "地址不存在");
            return null;
        });
    }

    private String url(String picture) {
        return backend.url() + "shopping/pic/" + picture;
    }

    /** A plain placeholder picture: one solid colour, from the name. */
    private static byte[] picture(String name) {
        BufferedImage image = new BufferedImage(160, 160, BufferedImage.TYPE_INT_RGB);
        int colour = 0x404040 | (name.hashCode() & 0xBFBFBF);
        for (int x = 0; x < 160; x++) {
            for (int y = 0; y < 160; y++) image.setRGB(x, y, colour);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return png.toByteArray();
    }

    /** The mall home: shop types, carousel, product types, the four activity boxes and their goods. */
    private Object home() {
        JSONObject home = new JSONObject().fluentPut("shoppingType", catalogue.get("shoppingType")).fluentPut("productType", catalogue.get("productType"))
                .fluentPut("activityModul", catalogue.get("activityModul"));
        JSONArray carousel = new JSONArray();
        for (Object one : catalogue.getJSONArray("carousel")) {
            JSONObject item = (JSONObject) one;
            carousel.add(new JSONObject().fluentPut("coverImage", url(item.getString("coverImage"))).fluentPut("carouselType", item.get("carouselType")));
        }
        home.put("carousel", carousel);
        String[] boxes = {"seckill", "find", "ranking", "firstRound"};
        for (int i = 0; i < boxes.length; i++) {
            JSONArray row = new JSONArray();
            for (JSONObject good : goods) {
                if (good.getJSONArray("modules").contains(i + 2) && row.size() < 3) {
                    row.add(new JSONObject().fluentPut("image", url("good" + good.get("id"))).fluentPut("price", good.get("price")).fluentPut("productId", good.get("id")));
                }
            }
            home.put(boxes[i], row);
        }
        return home;
    }

    /** One page (pageNum from 0) of the goods that pass the test, as the screen's bean reads them. */
    private Object page(Call call, Predicate<JSONObject> test, Function<JSONObject, JSONObject> bean) {
        int size = call.get("pageSize") == null ? Integer.MAX_VALUE : call.getInt("pageSize");
        int from = call.get("pageNum") == null ? 0 : call.getInt("pageNum") * size;
        JSONArray rows = new JSONArray();
        int index = 0;
        for (JSONObject good : goods) {
            if (!test.test(good)) continue;
            if (index >= from && rows.size() < size) rows.add(bean.apply(good));
            index++;
        }
        return new Backend.Rows(rows);
    }

    private JSONObject listBean(JSONObject good) {
        return new JSONObject().fluentPut("id", good.get("id")).fluentPut("image", url("good" + good.get("id"))).fluentPut("storeName", good.get("storeName"))
                .fluentPut("otPrice", good.get("otPrice")).fluentPut("price", good.get("price"));
    }

    private JSONObject moduleBean(JSONObject good) {
        return new JSONObject().fluentPut("productId", good.get("id")).fluentPut("image", url("good" + good.get("id"))).fluentPut("storeName", good.get("storeName"))
                .fluentPut("price", good.get("price")).fluentPut("sales", good.get("sales"));
    }

    private Object detail(int id) {
        JSONObject good = goods.stream().filter(one -> one.getIntValue("id") == id).findFirst().orElseThrow(() -> new Fault(400, "商品不存在"));
        List<String> slides = List.of(url("good" + id), url("good" + id + "b"));
        return new JSONObject(new HashMap<>(good)).fluentPut("image", url("good" + id)).fluentPut("sliderImage", String.join(",", slides))
                .fluentPut("sliderImageArray", slides).fluentPut("isPostage", good.getDoubleValue("postage") == 0 ? 1 : 0)
                .fluentPut("descriptionImage", "<p>" + good.getString("description") + "</p><img src=\"" + url("good" + id + "c") + "\"/>");
    }

    private List<JSONObject> mine(Call call) {
        return addresses.computeIfAbsent(call.user.id, id -> new ArrayList<>());
    }

    /** POST adds, PUT edits (or, with only isDefault, sets the default); a default (0) makes the others 1. */
    private Object address(Call call) {
        List<JSONObject> mine = mine(call);
        JSONObject address;
        if ("PUT".equals(call.method)) {
            address = mine.stream().filter(one -> one.getString("id").equals(call.require("id"))).findFirst()
                    .orElseThrow(() -> new Fault(400, "地址不存在"));
        } else {
            address = new JSONObject().fluentPut("id", nextAddress++);
            mine.add(address);
        }
        for (String field : new String[]{"realName", "phone", "province", "city", "district", "detail"}) {
            if (call.get(field) != null) address.put(field, call.get(field));
        }
        address.put("isDefault", call.get("isDefault") != null ? call.getInt("isDefault") : (address.containsKey("isDefault") ? address.getIntValue("isDefault") : 1));
        if (!address.containsKey("realName")) throw new Fault(400, "缺少参数 realName");
        if (address.getIntValue("isDefault") == 0) {
            for (JSONObject other : mine) if (other != address) other.put("isDefault", 1);
        }
        return null;
    }
}
