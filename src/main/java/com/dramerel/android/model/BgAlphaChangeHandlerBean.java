/*
 * Plain holder of timing and alpha values, with two static helpers that compute a fade value.
 */
package com.dramerel.android.model;

public class BgAlphaChangeHandlerBean {

    public int startTime;
    public int duration;
    public int interval;
    public float startAlpha; //最高透明度
    public float endAlpha;//最低透明度取值0-1.0，1为不透明，0为透明


    public BgAlphaChangeHandlerBean(){
    }

    public BgAlphaChangeHandlerBean(int startTime, int duration, int interval, float startAlpha, float endAlpha){
        this.startTime = startTime;
        this.duration =duration;
        this.interval  = interval;
        this.startAlpha  = startAlpha;
        this.endAlpha  = endAlpha;
    }


    public static float calculateAlpha(int startTime, int duration, int interval, float startAlpha, float endAlpha){
        // The result depends only on startTime and duration. Example: 50 of 100 gives 1 - 0.25 =
        // 0.75. A duration of 0 yields infinity or NaN, not an exception.
        return 1-(0.5F)*startTime/duration;//透明度准确计算方法
    }

    public static float calculateAlpha2(int startTime, int duration, int interval, float startAlpha, float endAlpha){
        // Rises from 0.5 to 1. Example: 50 of 100 gives 0.25 + 0.5 = 0.75.
        return (0.5F)*startTime/duration+0.5F;//透明度准确计算方法
    }
}
