/*
 * Wraps the Play in-app billing service for one-time items. startSetup binds to the service; when
 * the connection arrives, onServiceConnected checks version 3 support and marks setup done, and
 * only then may queryInventory, queryInventoryAsync or launchPurchaseFlow run. The async query and
 * the purchase flow share one busy flag, set by startAsyncOperation and cleared by
 * finishPendingOperation. Purchases from both an owned-items listing and a purchase result pass
 * verifyPurchase before they are handed on. After dispose, startSetup, the queries and
 * launchPurchaseFlow throw IllegalStateException.
 */
package com.garberen.s9edge.mp3music.musicplayer.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;

/**
 * In-app billing through the Play billing service (API version 3): binds to the service, queries
 * the owned items and runs the purchase flow. Purchase data is checked against the app's public
 * key; without a key or a signature no purchase passes. Only one asynchronous operation runs at a
 * time.
 */
public class BillingHelper {

    /**
     * 0 and 3 are codes the billing service returns; the negative codes are produced only by this
     * helper, for failures the service did not report itself.
     */
    static final int BILLING_RESPONSE_RESULT_OK = 0;
    static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    static final int HELPER_REMOTE_EXCEPTION = -1001;
    static final int HELPER_BAD_RESPONSE = -1002;
    static final int HELPER_VERIFICATION_FAILED = -1003;
    static final int HELPER_SEND_INTENT_FAILED = -1004;
    static final int HELPER_USER_CANCELLED = -1005;
    static final int HELPER_UNKNOWN_PURCHASE_RESPONSE = -1006;

    /**
     * Passed to every service call; isBillingSupported must accept it for setup to finish.
     */
    private static final int API_VERSION = 3;
    /**
     * Only one-time items are queried and bought; no other item type is ever asked for.
     */
    private static final String ITEM_TYPE_INAPP = "inapp";
    private static final String TAG = "BillingHelper";

    /**
     * Application context, so the binding holds no activity; dispose sets it to null.
     */
    private Context context;
    private final String packageName;
    /**
     * Base64 X.509 key that verifyPurchase checks every signature against.
     */
    private final String signatureBase64;
    private boolean debugLogging;
    /**
     * True only after isBillingSupported answered 0; dispose resets it.
     */
    private boolean setupDone;
    private boolean disposed;
    /**
     * With asyncOperation, the single-operation lock; asyncOperation names the holder for the
     * error message and log.
     */
    private boolean asyncInProgress;
    private String asyncOperation = "";

    /**
     * Set by onServiceConnected; null before the connection, after a disconnect and after dispose.
     */
    IInAppBillingService service;
    private BillingServiceConnection serviceConnection;
    private IabResultListener billingListener;

    /**
     * Kept by launchPurchaseFlow so handleActivityResult can tell its result apart from other
     * activity results.
     */
    private int purchaseRequestCode;
    private OnPurchaseFinishedListener purchaseListener;

    public BillingHelper(Context context, String base64PublicKey) {
        this.context = context.getApplicationContext();
        this.packageName = context.getPackageName();
        this.signatureBase64 = base64PublicKey;
    }

    public void enableDebugLogging(boolean enable) {
        debugLogging = enable;
    }

    /**
     * A listener told, besides the one given to startSetup, when setup finishes.
     */
    public void setBillingListener(IabResultListener listener) {
        billingListener = listener;
    }

    /**
     * Binds to the billing service; the listener hears the result once it is connected, or at
     * once when the service can't be bound.
     */
    public void startSetup(IabResultListener listener) {
        // A disposed helper can't be set up again, and a second setup on a live one is refused.
        checkNotDisposed();
        if (setupDone) {
            throw new IllegalStateException("BillingHelper is already set up.");
        }
        logDebug("Starting in-app billing setup.");
        // The connection carries this listener and hands it back to onServiceConnected once bound.
        serviceConnection = new BillingServiceConnection(this, listener);
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        // From Android 5.0 on, bindService refuses implicit intents, so the service's package must
        // be named.
        serviceIntent.setPackage("com.android.vending");
        boolean bound = false;
        try {
            bound = context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        } catch (SecurityException e) {
            // A refused bind is only logged here and handled as a failed one below.
            Log.w(TAG, "Binding to the billing service was refused.", e);
        }
        // No connection callback will come, so the listener hears code 3 now; nulling the
        // connection also keeps dispose from unbinding it.
        if (!bound) {
            serviceConnection = null;
            finishSetup(listener, new BillingResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                    "Billing service unavailable on device."));
        }
    }

    /**
     * Called by the service connection with the bound service.
     */
    void onServiceConnected(IInAppBillingService billingService, IabResultListener listener) {
        // A connection arriving after dispose is dropped and no listener is told.
        if (disposed) {
            return;
        }
        service = billingService;
        try {
            int response = service.isBillingSupported(API_VERSION, packageName, ITEM_TYPE_INAPP);
            // Any non-zero answer, e.g. 3 when billing is unavailable, is passed on as the result
            // and setupDone stays false.
            if (response != BILLING_RESPONSE_RESULT_OK) {
                finishSetup(listener, new BillingResult(response, "Error checking for billing v3 support."));
                return;
            }
        } catch (RemoteException e) {
            finishSetup(listener, new BillingResult(HELPER_REMOTE_EXCEPTION,
                    "RemoteException while setting up in-app billing."));
            return;
        }
        setupDone = true;
        finishSetup(listener, new BillingResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
    }

    void onServiceDisconnected() {
        logDebug("Billing service disconnected.");
        // With service null, loadPurchases returns -1001 instead of calling the service.
        service = null;
    }

    private void finishSetup(IabResultListener listener, BillingResult result) {
        logDebug("Setup finished. " + result);
        // The listener from setBillingListener hears the result first, then the one given to
        // startSetup; either may be null.
        if (billingListener != null) {
            billingListener.onSetupFinished(result);
        }
        if (listener != null) {
            listener.onSetupFinished(result);
        }
    }

    /**
     * Ends the asynchronous operation in progress, so that another one can start.
     */
    public void finishPendingOperation() {
        logDebug("Ending async operation: " + asyncOperation);
        // Until this runs, startAsyncOperation throws for every new operation.
        asyncOperation = "";
        asyncInProgress = false;
    }

    /**
     * Queries the owned items on the calling thread and hands them to the listener.
     */
    public void queryInventory(OnInventoryListener listener) {
        checkNotDisposed();
        checkSetupDone("queryInventory");
        Inventory inventory = new Inventory();
        BillingResult result = loadPurchases(inventory);
        // The inventory goes out only on success; if a later page fails, the purchases already
        // gathered from earlier pages are dropped and the listener gets null.
        listener.onInventoryLoaded(result, result.isSuccess() ? inventory : null);
    }

    /**
     * Queries the owned items off the main thread; the listener is called on the main thread.
     */
    public void queryInventoryAsync(OnInventoryListener listener) {
        checkNotDisposed();
        checkSetupDone("queryInventory");
        // Taken before the task starts, so a second call before finishPendingOperation throws.
        startAsyncOperation("refresh inventory");
        new InventoryQueryTask(this, listener).execute();
    }

    /**
     * Reads the owned items from the service into the inventory, following continuation tokens.
     */
    BillingResult loadPurchases(Inventory inventory) {
        // Read once into a local, so a disconnect during the loop can't null the reference between
        // pages.
        IInAppBillingService billingService = service;
        if (billingService == null) {
            return new BillingResult(HELPER_REMOTE_EXCEPTION, "Billing service disconnected.");
        }
        // Null asks for the first page; each later call passes the token the previous page
        // returned.
        String continueToken = null;
        try {
            do {
                Bundle ownedItems = billingService.getPurchases(API_VERSION, packageName,
                        ITEM_TYPE_INAPP, continueToken);
                int response = responseCodeOf(ownedItems);
                if (response != BILLING_RESPONSE_RESULT_OK) {
                    return new BillingResult(response, "Error refreshing inventory (querying owned items).");
                }
                ArrayList<String> dataList = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                ArrayList<String> signatureList = ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                // The two lists are matched by index, so a missing list or unequal sizes make the
                // page unusable.
                if (dataList == null || signatureList == null || dataList.size() != signatureList.size()) {
                    return new BillingResult(HELPER_BAD_RESPONSE, "Bad response querying owned items.");
                }
                for (int i = 0; i < dataList.size(); i++) {
                    // A bad signature skips that item without failing the query: three items with
                    // the second badly signed give an inventory of the first and third.
                    if (!verifyPurchase(dataList.get(i), signatureList.get(i))) {
                        Log.w(TAG, "Purchase signature verification failed, item not added.");
                        continue;
                    }
                    // A Purchase whose data is not valid JSON throws JSONException, which fails
                    // the whole query below.
                    inventory.addPurchase(new Purchase(dataList.get(i), signatureList.get(i)));
                }
                // A null or empty token ends the loop; any other token fetches the next page.
                continueToken = ownedItems.getString("INAPP_CONTINUATION_TOKEN");
            } while (!TextUtils.isEmpty(continueToken));
        } catch (RemoteException e) {
            return new BillingResult(HELPER_REMOTE_EXCEPTION, "Remote exception while refreshing inventory.");
        } catch (JSONException e) {
            return new BillingResult(HELPER_BAD_RESPONSE, "Error parsing JSON response while refreshing inventory.");
        }
        return new BillingResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful.");
    }

    /**
     * Asks the service for a buy intent and starts it; the result comes back through
     * handleActivityResult with the same request code.
     */
    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
            OnPurchaseFinishedListener listener, String extraData) {
        // The checks run before the lock is taken, so a failed check leaves no operation pending.
        checkNotDisposed();
        checkSetupDone("launchPurchaseFlow");
        startAsyncOperation("launchPurchaseFlow");
        try {
            Bundle buyIntentBundle = service.getBuyIntent(API_VERSION, packageName, sku,
                    ITEM_TYPE_INAPP, extraData);
            int response = responseCodeOf(buyIntentBundle);
            if (response != BILLING_RESPONSE_RESULT_OK) {
                // The lock is released before the listener runs, on this and both catch paths, so
                // the listener may start a new operation.
                finishPendingOperation();
                listener.onPurchaseFinished(new BillingResult(response, "Unable to buy item " + sku + "."), null);
                return;
            }
            PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
            // Saved only once a buy intent exists; the lock stays held until handleActivityResult
            // sees this request code.
            purchaseRequestCode = requestCode;
            purchaseListener = listener;
            // The result returns to the activity's onActivityResult under requestCode, which must
            // forward it to handleActivityResult.
            activity.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode,
                    new Intent(), 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            finishPendingOperation();
            listener.onPurchaseFinished(new BillingResult(HELPER_SEND_INTENT_FAILED,
                    "Failed to send intent."), null);
        } catch (RemoteException e) {
            finishPendingOperation();
            listener.onPurchaseFinished(new BillingResult(HELPER_REMOTE_EXCEPTION,
                    "Remote exception while starting purchase flow."), null);
        }
    }

    /**
     * Handles the result of the purchase flow. Returns false when the request code is not the
     * purchase's, so the activity handles the result itself.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with another request code, or any result after the pending purchase was handled,
        // are left to the caller.
        if (requestCode != purchaseRequestCode || purchaseListener == null) {
            return false;
        }
        OnPurchaseFinishedListener listener = purchaseListener;
        // Cleared before the listener runs, so a repeated result for the same code returns false
        // and each purchase is reported once.
        purchaseListener = null;
        finishPendingOperation();
        if (data == null) {
            listener.onPurchaseFinished(new BillingResult(HELPER_BAD_RESPONSE, "Null data in purchase result."), null);
            return true;
        }
        // A missing code counts as OK, the same default responseCodeOf uses.
        int response = data.getIntExtra("RESPONSE_CODE", BILLING_RESPONSE_RESULT_OK);
        // A purchase needs both RESULT_OK and service code 0; RESULT_OK with another code reports
        // that code, RESULT_CANCELED gives -1005, anything else -1006.
        if (resultCode == Activity.RESULT_OK && response == BILLING_RESPONSE_RESULT_OK) {
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
            if (purchaseData == null || dataSignature == null) {
                listener.onPurchaseFinished(new BillingResult(HELPER_UNKNOWN_PURCHASE_RESPONSE,
                        "IAB returned null purchaseData or dataSignature."), null);
                return true;
            }
            if (!verifyPurchase(purchaseData, dataSignature)) {
                listener.onPurchaseFinished(new BillingResult(HELPER_VERIFICATION_FAILED,
                        "Signature verification failed."), null);
                return true;
            }
            try {
                Purchase purchase = new Purchase(purchaseData, dataSignature);
                listener.onPurchaseFinished(new BillingResult(BILLING_RESPONSE_RESULT_OK, "Success"), purchase);
            } catch (JSONException e) {
                listener.onPurchaseFinished(new BillingResult(HELPER_BAD_RESPONSE,
                        "Failed to parse purchase data."), null);
            }
        } else if (resultCode == Activity.RESULT_OK) {
            listener.onPurchaseFinished(new BillingResult(response, "Problem purchasing item."), null);
        } else if (resultCode == Activity.RESULT_CANCELED) {
            listener.onPurchaseFinished(new BillingResult(HELPER_USER_CANCELLED, "User canceled."), null);
        } else {
            listener.onPurchaseFinished(new BillingResult(HELPER_UNKNOWN_PURCHASE_RESPONSE,
                    "Unknown purchase response."), null);
        }
        return true;
    }

    /**
     * Unbinds from the service. The helper can't be used afterwards.
     */
    public void dispose() {
        logDebug("Disposing.");
        // disposed is set below, so later calls to startSetup, the queries or launchPurchaseFlow
        // fail in checkNotDisposed before reaching the nulled fields.
        setupDone = false;
        // Unbinds only a connection that was bound; a second dispose skips this because context is
        // already null.
        if (serviceConnection != null && context != null) {
            context.unbindService(serviceConnection);
        }
        disposed = true;
        context = null;
        serviceConnection = null;
        service = null;
        purchaseListener = null;
        billingListener = null;
    }

    /**
     * The signed data must carry a valid SHA1withRSA signature by the public key.
     */
    private boolean verifyPurchase(String signedData, String signature) {
        if (TextUtils.isEmpty(signatureBase64) || TextUtils.isEmpty(signature)) {
            return false;
        }
        try {
            // The key is decoded and parsed on each call; a malformed key throws and is caught
            // below, failing the check.
            byte[] keyBytes = Base64.decode(signatureBase64, Base64.DEFAULT);
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            // The signature covers the UTF-8 bytes of the purchase JSON exactly as received, so
            // that string must reach here unchanged.
            verifier.update(signedData.getBytes("UTF-8"));
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (Exception e) {
            Log.w(TAG, "Purchase signature could not be verified.", e);
            return false;
        }
    }

    private int responseCodeOf(Bundle bundle) {
        // The code may come as Integer or Long; absent means OK. For example, Long 7 gives 7,
        // while a String value gives -1002.
        Object code = bundle.get("RESPONSE_CODE");
        if (code == null) {
            return BILLING_RESPONSE_RESULT_OK;
        }
        if (code instanceof Integer) {
            return (Integer) code;
        }
        if (code instanceof Long) {
            return (int) ((Long) code).longValue();
        }
        return HELPER_BAD_RESPONSE;
    }

    private void startAsyncOperation(String operation) {
        // Not reentrant: a second start before finishPendingOperation throws, naming both
        // operations.
        if (asyncInProgress) {
            throw new IllegalStateException("Can't start async operation (" + operation
                    + ") because another async operation (" + asyncOperation + ") is in progress.");
        }
        asyncOperation = operation;
        asyncInProgress = true;
        logDebug("Starting async operation: " + operation);
    }

    private void checkNotDisposed() {
        if (disposed) {
            throw new IllegalStateException("BillingHelper was disposed of, so it cannot be used.");
        }
    }

    private void checkSetupDone(String operation) {
        if (!setupDone) {
            throw new IllegalStateException("BillingHelper is not set up. Can't perform operation: " + operation);
        }
    }

    private void logDebug(String message) {
        if (debugLogging) {
            Log.d(TAG, message);
        }
    }
}
