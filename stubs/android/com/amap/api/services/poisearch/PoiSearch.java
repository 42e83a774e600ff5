/*
 * STAND-IN for the AMap search SDK (com.amap.api.services): place search. AMap's cloud is not here, so
 * it searches a small list of places in code: a place matches when the keyword is in its name or
 * address and the category in its type (empty matches all) and, with a bound, when it lies within the
 * radius; those are nearest first. The first page goes to the listener on the main thread with code
 * 1000 (success), as the SDK answers.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String query;
        private final String ctgr;
        private int pageSize = 20;

        public Query(String query, String ctgr) {
            this.query = query == null ? "" : query;
            this.ctgr = ctgr == null ? "" : ctgr;
        }

        public void setPageSize(int size) {
            pageSize = size;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radiusInMeters;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radiusInMeters = radiusInMeters;
        }
    }

    /** id, name, address, type, latitude, longitude, province, city, district. */
    private static final String[][] PLACES = {
            {"P01", "天安门广场", "东长安街", "风景名胜;风景名胜;国家级景点", "39.903182", "116.397755", "北京市", "北京市", "东城区"},
            {"P02", "王府井百货大楼", "王府井大街255号", "购物服务;商场;购物中心", "39.914170", "116.410683", "北京市", "北京市", "东城区"},
            {"P03", "北京西站", "莲花池东路118号", "交通设施服务;火车站;火车站", "39.894910", "116.321721", "北京市", "北京市", "丰台区"},
            {"P04", "三里屯太古里", "三里屯路19号", "购物服务;商场;购物中心", "39.933170", "116.454768", "北京市", "北京市", "朝阳区"},
            {"P05", "中关村广场购物中心", "中关村大街15号", "购物服务;商场;购物中心", "39.983800", "116.316900", "北京市", "北京市", "海淀区"},
            {"P06", "外滩", "中山东一路", "风景名胜;风景名胜;风景名胜", "31.240185", "121.490430", "上海市", "上海市", "黄浦区"},
            {"P07", "陆家嘴", "陆家嘴环路", "商务住宅;楼宇;商务写字楼", "31.239700", "121.499700", "上海市", "上海市", "浦东新区"},
            {"P08", "上海虹桥站", "申贵路1500号", "交通设施服务;火车站;火车站", "31.194560", "121.320440", "上海市", "上海市", "闵行区"},
            {"P09", "西湖", "龙井路1号", "风景名胜;风景名胜;国家级景点", "30.242900", "120.150800", "浙江省", "杭州市", "西湖区"},
            {"P10", "广州塔", "阅江西路222号", "风景名胜;风景名胜;城市地标", "23.106530", "113.324520", "广东省", "广州市", "海珠区"},
            {"P11", "深圳北站", "致远中路28号", "交通设施服务;火车站;火车站", "22.609700", "114.029200", "广东省", "深圳市", "龙华区"},
    };

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /**
     * This stub filters on the calling thread, while the SDK sends the query to its server in the
     * background.
     */
    public void searchPOIAsyn() {
        final ArrayList<PoiItem> found = new ArrayList<>();
        final ArrayList<Float> distances = new ArrayList<>();
        for (String[] place : PLACES) {
            if (!(place[1].contains(query.query) || place[2].contains(query.query)) || !place[3].contains(query.ctgr)) {
                continue;
            }
            double lat = Double.parseDouble(place[4]);
            double lng = Double.parseDouble(place[5]);
            float distance = 0;
            if (bound != null) {
                float[] meters = new float[1];
                Location.distanceBetween(bound.center.getLatitude(), bound.center.getLongitude(), lat, lng, meters);
                distance = meters[0];
                if (distance > bound.radiusInMeters) {
                    continue;
                }
            }
            PoiItem item = new PoiItem(place[0], new LatLonPoint(lat, lng), place[1], place[2]);
            item.setProvinceName(place[6]);
            item.setCityName(place[7]);
            item.setAdName(place[8]);
            // Nearest first.
            int at = 0;
            while (at < distances.size() && distances.get(at) <= distance) {
                at++;
            }
            found.add(at, item);
            distances.add(at, distance);
        }
        while (found.size() > query.pageSize) {
            found.remove(found.size() - 1);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onPoiSearched(new PoiResult(found), 1000);
            }
        });
    }
}
