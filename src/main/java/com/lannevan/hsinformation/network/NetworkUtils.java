package com.lannevan.hsinformation.network;

/**
 * Lazily creates one shared NetworkUtils and one instance of each area helper, all held in static
 * fields. Each area accessor copies the singleton's application into its helper, but only while
 * that helper's own application is still null.
 */
public class NetworkUtils extends NetworkBaseUtils {
    private static NetworkUtils networkUtils;

    /**
     * The singleton is created on first call; its application must be set through setApplication
     * before the area helpers are requested.
     */
    public static NetworkUtils getNetworkUtils() {
        if (networkUtils == null)
            networkUtils = new NetworkUtils();
        return networkUtils;
    }

    private static MainNetworkUtils mainNetworkUtils;

    public MainNetworkUtils getMainNetworkUtils() {
        if (mainNetworkUtils == null)
            mainNetworkUtils = new MainNetworkUtils();
        if (mainNetworkUtils.application == null)
            mainNetworkUtils.application = networkUtils.application;
        return mainNetworkUtils;
    }

    private static MineNetworkUtils mineNetworkUtils;

    public MineNetworkUtils getMineNetworkUtils() {
        if (mineNetworkUtils == null)
            mineNetworkUtils = new MineNetworkUtils();
        if (mineNetworkUtils.application == null)
            mineNetworkUtils.application = networkUtils.application;
        return mineNetworkUtils;
    }

    private static HomeNetworkUtils homeNetworkUtils;

    public HomeNetworkUtils getHomeNetworkUtils() {
        if (homeNetworkUtils == null)
            homeNetworkUtils = new HomeNetworkUtils();
        if (homeNetworkUtils.application == null)
            homeNetworkUtils.application = networkUtils.application;
        return homeNetworkUtils;
    }
}
