package com.garberen.s9edge.mp3music.musicplayer.util;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;

/**
 * Connection to the billing service: hands the bound service to the helper, which finishes the
 * setup for the listener given to startSetup.
 */
class BillingServiceConnection implements ServiceConnection {

    final BillingHelper helper;

    final IabResultListener setupListener;

    BillingServiceConnection(BillingHelper helper, IabResultListener setupListener) {
        this.helper = helper;
        this.setupListener = setupListener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        helper.onServiceConnected(IInAppBillingService.Stub.asInterface(binder), setupListener);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        helper.onServiceDisconnected();
    }
}
