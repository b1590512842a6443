/*
 * Keeps one shared wrapper around a Baidu LocationClient and turns it into a single-shot location
 * fetch. The constructor builds and registers a client without starting it, and start() either
 * starts that client or builds a new one. When the first fix arrives, the listener stores it in
 * the instance field and the static fields, passes it to the callback, and then calls stop(),
 * which unregisters the listener and drops the client. Because of that, the five-minute scan
 * interval never repeats, and each later start() goes through startNewLocationClient. The getters
 * read the last stored fix, which stays after stop.
 */
package org.tordeno.volunteer.model.protocol;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import org.tordeno.common.base.Global;
import org.tordeno.common.util.LogUtil;

public class LocationHelper {
    /**
     * One listener object is reused across clients, so the same instance is registered and later
     * unregistered.
     */
    private BDLocationListener locationListener = new MyBDLocationListener();
    private LocationClient locationClient;
    private LocationCallBack callBack;
    public BDLocation bdLoc;
    /**
     * Static, so the last fix is shared process-wide. These hold null or 0 until the first fix;
     * latX stores latitude and latY stores longitude.
     */
    public static String current_addr;
    public static double current_latX;
    public static double current_latY;
    public static float current_speed;
    public static float current_radius;

    /**
     * The holder class creates the instance lazily on the first getInstance call, and JVM class
     * initialisation makes that creation thread-safe.
     */
    private static class SingleHolder {
        public static LocationHelper instance = new LocationHelper();
    }

    /**
     * Global.mContext must already be set when getInstance is first called, because the client is
     * built here.
     */
    private LocationHelper() {
        if (locationClient == null) {
            locationClient = new LocationClient(Global.mContext, getLocOption());
            locationClient.registerLocationListener(locationListener);
        }
    }

    /**
     * 新建并启动 LocationClient
     */
    public void startNewLocationClient() {
        // Does nothing while a client exists, so start() calls it only after stop has cleared the
        // client.
        if (locationClient == null) {
            locationClient = new LocationClient(Global.mContext, getLocOption());
            locationClient.registerLocationListener(locationListener);
            locationClient.start();
        }
    }

    /**
     * 可以使用此方法获取 LocationHelper 单例
     *
     * @return LocationHelper 单例实体
     */
    public static LocationHelper getInstance() {
        return SingleHolder.instance;
    }

    /**
     * 开始定位识别
     */
    public void start() {
        if (locationClient != null)
            locationClient.start();
        else startNewLocationClient();
    }

    /**
     * 结束定位识别，释放 LocationClient
     */
    public void stop() {
        // The null check makes repeated stop calls harmless.
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
            locationClient = null;
        }
    }

    /**
     * 设置 LocationClient LocationClientOption
     *
     * @return LocationClientOption LocationClient 的配置
     */
    private LocationClientOption getLocOption() {
        LocationClientOption option = new LocationClientOption();
        //低功耗模式
        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
        // Coordinates come back in Baidu's bd09ll latitude/longitude system, so they differ from
        // raw GPS values.
        option.setCoorType("bd09ll");
        //5分钟
        option.setScanSpan((60 * 5) * 1000);
        //需要地址信息
        option.setIsNeedAddress(true);
        //使用GPS
        option.setOpenGps(true);
        //stop 时不杀死定位进程
        option.setIgnoreKillProcess(true);
        //需要地址信息
        option.setIsNeedAddress(true);
        return option;
    }

    public String getAddr() {
        return current_addr;
    }

    public double getlatX() {
        return current_latX;
    }

    public double getlatY() {
        return current_latY;
    }

    public float getSpeed() {
        return current_speed;
    }

    public float getRadius() {
        return current_radius;
    }

    public BDLocation getBdLoc() {
        return bdLoc;
    }

    public void setCallBack(LocationCallBack callBack) {
        this.callBack = callBack;
    }

    public LocationCallBack getCallBack() {
        return callBack;
    }

    /**
     * city may be null when the SDK gives no address. The arguments are latitude, longitude, speed
     * and accuracy radius, in that order.
     */
    public interface LocationCallBack {
        void callBack(String city, double latX, double latY, float speed, float radius);
    }

    /**
     * 位置监听器
     */
    private class MyBDLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation != null) {
                bdLocation.getPoiList();
                // Stored before the callback runs, so the callback can already read the new values
                // through the getters.
                bdLoc = bdLocation;
                current_addr = bdLocation.getCity();
                current_latX = bdLocation.getLatitude();
                current_latY = bdLocation.getLongitude();
                current_speed = bdLocation.getSpeed();
                current_radius = bdLocation.getRadius();
                if (current_addr == null) {
                }
                if (callBack != null)
                    callBack.callBack(bdLocation.getCity(), bdLocation.getLatitude(), bdLocation.getLongitude(), bdLocation.getSpeed(), bdLocation.getRadius());
                // Runs after the callback. A start() called from inside the callback restarts the
                // existing client, and this stop then unregisters and drops it.
                stop();
                LogUtil.e("位置：", bdLocation.getDistrict());
                LogUtil.e(bdLocation.getAddrStr() + "---bdLocation----", "城市：" + current_addr + "           纬度：" + bdLocation.getLatitude()
                        + "          经度：" + bdLocation.getLongitude() + "          速度：" + bdLocation.getSpeed() + "---------加速度：" + bdLocation.getRadius());
            }
        }
    }
}
