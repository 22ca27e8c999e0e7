/*
 * Runs a periodic heartbeat. A single-element enum holds at most one RxJava interval subscription,
 * and each tick sends the current token through IntervalRepository. When the reply reports use on
 * another device, an ExitEvent is posted on the default EventBus; otherwise UserManager is asked
 * to refresh the user data. init, start and destory only delegate to stopHeart and startHeart.
 */
package com.valdera.data.manager.interval;

import android.util.Log;

import com.valdera.data.event.ExitEvent;
import com.valdera.data.xandroid.bean.XIntervalInfo;
import com.valdera.data.xandroid.bean.request.XUIntervalRequest;
import com.valdera.data.xandroid.manager.UserManager;
import com.valdera.data.xandroid.repository.IntervalRepository;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.functions.Consumer;
import callback.LoginCallback;

public enum HeartbeatManager {
    INSTANCE;

    private Disposable disposable;

    /**
     * time is the period in seconds. The first beat fires immediately because the initial delay is
     * 0. The subscription is kept for stopHeart; one still running is stopped first.
     */
    public void startHeart(long time) {
        stopHeart();

        Log.i("LBS_INTERVAL","UserInterval : startHeart : "+time);

        // With time 30, beats fire at 0, 30 and 60 seconds and so on, on RxJava's default
        // computation scheduler for interval, until the disposable is disposed.
        disposable = Observable.interval(0, time, TimeUnit.SECONDS).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long beat) throws Exception {


                // A new request is built on every tick, so each beat carries the token current at
                // that moment.
                XUIntervalRequest request = new XUIntervalRequest();

                request.Token = UserManager.INSTANCE.getToken();

                IntervalRepository.sendData(new LoginCallback<XIntervalInfo>() {
                    @Override
                    public void callback(XIntervalInfo info) {
                        Log.i("LBS_INTERVAL ",  "UserInterval :vip时间："+info.getVipInfo().getVIPExpireTimeSecond()+"，到期时间"+info.getTrialExpireTimeSecond()+"  是否被踢"+info.getIsOtherDeviceUse());


                        //如果被踢了 ， 退出
                        if(info.getIsOtherDeviceUse()==1){
                            EventBus.getDefault().post(new ExitEvent());
                        }else{
                            UserManager.INSTANCE.updateUserInfo();
                        }

                    }
                },request);

            }
        });
    }


    /**
     * Clearing the field after dispose makes a second call do nothing.
     */
    public void stopHeart() {

        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }

    }


    /** Stops a heartbeat that is still running before a new one starts. */
    public void init() {
        stopHeart();
    }

    public void start(long time) {
        startHeart(time);
    }

    public void destory() {
        stopHeart();
    }
}
