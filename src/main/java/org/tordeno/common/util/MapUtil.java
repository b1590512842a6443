/*
 * Opens an external map app, either for navigation to a coordinate or for an address search. The
 * two dispatcher methods check for two map apps in a fixed order. Each calls the matching builder,
 * which encodes the place text into a URI, parses it with Intent.getIntent and starts the
 * activity, or shows a long toast when neither app is found.
 */
package org.tordeno.common.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;
import java.net.URISyntaxException;

public class MapUtil {
    private static boolean isInstallPackage(String packageName) {
        // Detects an app by whether its private data directory exists under /data/data, not
        // through the package manager.
        return new File("/data/data/" + packageName).exists();
    }

    public static void openMapNavigate(Context context, double dLat, double dLon, String startTitle, String describe) {

        // The first app found wins, so with both installed the com.autonavi.minimap route is
        // taken.
        if (isInstallPackage("com.autonavi.minimap")) {
            openGaoDeMapNavigate(context, dLat, dLon, startTitle, describe);
        } else if (isInstallPackage("com.baidu.BaiduMap")) {
            openBaiduMapNavigate(context, dLat, dLon, startTitle, describe);
        } else {
            Toast.makeText(context,
                    "手机没有安装百度或高德导航软件！", Toast.LENGTH_LONG).show();
        }
    }

    public static void openGaoDeMapNavigate(Context context, double dLat, double dLon, String startTitle, String describe) {

        try {
            // describe is URI-encoded so that spaces or & cannot break the query; lat and lon use
            // Java's default double formatting.
            Intent intent = Intent.getIntent("androidamap://viewMap?"+
                     "sourceApplication=" + "APP"+
                    "&poiname=" + Uri.encode(describe) +
                    "&lat=" + dLat +
                    "&lon=" + dLon +
                    "&dev=" + 0);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openBaiduMapNavigate(Context context, double dLat, double dLon, String startTitle, String describe) {

        //经纬度导航
        try {
            // The #Intent;...;end suffix is the intent-URI form that Intent.getIntent parses, and
            // it sets the scheme and the target package on the resulting Intent.
            Intent intent = Intent.getIntent("intent://map/direction?" +
                    "origin=name:我的位置" +   //起点  此处不传值默认选择当前位置
                    "&destination=latlng:" + dLat + "," + dLon + "|name:" + Uri.encode(describe) + //终点
                    "&mode=driving" +          //导航路线方式
                    "&referer=Autohome|GasStation#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private double[] gaoDeToBaidu(double gd_lon, double gd_lat) {
        double[] bd_lat_lon = new double[2];
        // The point is converted to polar form, radius and angle are shifted by small sine and
        // cosine terms, and it goes back to Cartesian form with fixed offsets added; index 0 comes
        // from the cosine term, which the x input feeds.
        double PI = 3.14159265358979324 * 3000.0 / 180.0;
        double x = gd_lon, y = gd_lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * PI);
        bd_lat_lon[0] = z * Math.cos(theta) + 0.0065;
        bd_lat_lon[1] = z * Math.sin(theta) + 0.006;
        return bd_lat_lon;
    }

    public static void openMapSerach(Context context, String describe) {

        if (isInstallPackage("com.autonavi.minimap")) {
            openGaoDeMapSerach(context, describe);
        } else if (isInstallPackage("com.baidu.BaiduMap")) {
            openBaiduMapSerach(context, describe );


        } else {
            Toast.makeText(context,
                    "手机没有安装百度或高德导航软件！", Toast.LENGTH_LONG).show();
        }
    }

    public static void openGaoDeMapSerach(Context context, String describe) {

        try {
            Intent intent = Intent.getIntent("androidamap://keywordNavi?" +
                    "sourceApplication=APP&" +
                    "keyword=" + Uri.encode(describe) +
                    "&style=2");
            context.startActivity(intent);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    public static void openBaiduMapSerach(Context context, String describe) {

        try {
            Intent intent = Intent.getIntent("baidumap://map/geocoder?" +
                    "src=andr.baidu.openAPIdemo" +
                    "&address=" + Uri.encode(describe));
            context.startActivity(intent);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }


}
