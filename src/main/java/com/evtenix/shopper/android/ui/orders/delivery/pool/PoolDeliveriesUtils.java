/*
 * Holds helpers shared by the delivery-pool screens. It builds round map-marker bitmaps, maps a
 * pool position (0–7) to a light and dark color, colors toolbars and the status bar from the
 * stored "pool_delivery_position" preference, and turns order statuses into text.
 * calculateDeliveryIndexes gives each delivery order a color position within its pool. It prefers
 * the position already stored for that order in the order content provider and otherwise picks a
 * free one. The results go into a static, process-wide map that getPosition reads; nothing in this
 * class clears that map.
 */
package com.evtenix.shopper.android.ui.orders.delivery.pool;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.text.Html;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.entity.responses.OrderResponse;
import com.evtenix.shopper.android.enums.OrderStatuses;
import com.evtenix.shopper.android.enums.OrderTypes;
import com.evtenix.shopper.android.injection.Injection;
import com.evtenix.shopper.android.sql.Order;
import com.evtenix.shopper.android.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PoolDeliveriesUtils {

    /**
     * Color used for disabled markers and for any position outside 0–7.
     */
    private final static int disabled = R.color.delivery_pool_disabled;
    /**
     * Eight pool colors; entry i here pairs with entry i of darkPinColors.
     */
    private final static int[] pinColors = {R.color.delivery_pool_1,R.color.delivery_pool_2,R.color.delivery_pool_3,R.color.delivery_pool_4,R.color.delivery_pool_5,R.color.delivery_pool_6,R.color.delivery_pool_7,R.color.delivery_pool_8};
    private final static int[] darkPinColors = {R.color.delivery_pool_1_dark,R.color.delivery_pool_2_dark,R.color.delivery_pool_3_dark,R.color.delivery_pool_4_dark,R.color.delivery_pool_5_dark,R.color.delivery_pool_6_dark,R.color.delivery_pool_7_dark,R.color.delivery_pool_8_dark};
    /**
     * Cache from order UUID to assigned position, written by savePosition and read by getPosition.
     */
    private static HashMap<String, Integer> deliveryPositions = new HashMap<>();

    public static Bitmap getStoreCircleBitmap(Activity activity){
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes the icon at its native pixel size, without density scaling, and with an alpha
        // channel.
        options.inScaled = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_store_white_48dp, options);
        return createCircleBitmap(bitmap, ActivityCompat.getColor(activity, R.color.primaryColor));
    }

    public static Bitmap getDisabledStoreCircleBitmap(Activity activity){
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_store_white_alpha_48dp, options);
        return createCircleBitmap(bitmap, ActivityCompat.getColor(activity, disabled));
    }

    public static Bitmap getClientCircleBitmap(Activity activity, int position){
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_home_white_48dp, options);
        // The background follows the order's position; a position outside 0–7 gets the disabled
        // color through getOrderColor.
        return createCircleBitmap(bitmap, getOrderColor(activity, position));
    }

    public static Bitmap getDisabledClientCircleBitmap(Activity activity){
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_home_white_alpha_48dp, options);
        return createCircleBitmap(bitmap, ActivityCompat.getColor(activity, disabled));
    }

    private static Bitmap createCircleBitmap(Bitmap bitmap, int color) {
        // Example: if dpToPx(38) gives 114 px, innerSize is (int) 79.8 = 79 and the offset r is
        // (114 - 79) / 2 = 17 by integer division, which centers the icon.
        int size = Utils.dpToPx(38);
        int innerSize = (int)(size * 0.7F);
        Bitmap innerBitmap = Bitmap.createScaledBitmap(bitmap, innerSize, innerSize, false);
        // A mutable ARGB copy is needed because a Canvas can draw only onto a mutable bitmap.
        Bitmap circleBitmap = Bitmap.createScaledBitmap(bitmap, size, size, false).copy(Bitmap.Config.ARGB_8888, true);
        Canvas c = new Canvas(circleBitmap);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, size, size);
        RectF rectF = new RectF(rect);
        paint.setAntiAlias(true);
        c.drawARGB(0, 0, 0, 0);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        c.drawOval(rectF, paint);
        float r = (size - innerSize)/2;
        c.drawBitmap(innerBitmap, r ,r , null);
        // Recycles the bitmap passed in, so callers must not use it afterwards; each getter above
        // decodes a fresh one for this call.
        bitmap.recycle();
        return circleBitmap;
    }

    public static int getOrderColor(Context context, int position){
        // Example: position 8 or -1 returns the disabled color instead of throwing.
        if(position < 0 || position >= pinColors.length) {
            return ActivityCompat.getColor(context, disabled);
        }
        return ActivityCompat.getColor(context, pinColors[position]);
    }

    /**
     * Has no bounds check, so callers must pass 0–7; setupToolbar checks the range before calling
     * it.
     */
    private static int getDarkOrderColor(Context context, int position){
        return ActivityCompat.getColor(context, darkPinColors[position]);
    }

    public static String getOrderStatus(Context context, OrderStatuses status) {
        // A null context yields an empty string; any status not listed falls to the "assigned"
        // text.
        if (context == null) {
            return "";
        }
        switch (status) {
            case DELIVERY_ACCEPTED:
                return context.getString(R.string.DELIVERY_ACCEPTED);
            case DELIVERY_WAITING_HANDOFF:
                return context.getString(R.string.DELIVERY_WAITING_HANDOFF);
            case DELIVERY_READY_TO_GO:
                return context.getString(R.string.DELIVERY_READY_TO_GO);
            case DELIVERY_ON_THE_WAY:
                return context.getString(R.string.DELIVERY_ON_THE_WAY);
            case DELIVERY_ON_DESTINATION:
                return context.getString(R.string.DELIVERY_ON_DESTINATION);
            case DELIVERED:
                return context.getString(R.string.DELIVERED);
            default:
                return context.getString(R.string.DELIVERY_ASSIGNED);
        }
    }

    public static void setupToolbar(Activity act, Toolbar toolbar){
        // Uses the stored "order_uuid" preference as the subtitle.
        String orderUUID = (String) Utils.getPreferenceValue(act, "order_uuid", "");
        setupToolbar(act, toolbar, orderUUID);
    }

    public static void setupToolbar(Activity act, Toolbar toolbar, String subtitle){
        int index = (int) Utils.getPreferenceValue(act, "pool_delivery_position", -1);
        int color;
        int statusBarColor;
        // -1 means no position is stored, so the app's primary colors are used.
        if(index == -1 || index >= darkPinColors.length || index >= pinColors.length){
            color = ActivityCompat.getColor(act, R.color.primaryColor);
            statusBarColor = ActivityCompat.getColor(act, R.color.primaryDarkerColor);
        }else{
            color = getOrderColor(act, index);
            statusBarColor = getDarkOrderColor(act, index);
        }
        if(toolbar != null) {
            toolbar.setBackgroundColor(color);
        }
        if(toolbar != null && Utils.checkStringNotNullOrEmpty(subtitle)) {
            // The subtitle is parsed as HTML inside a small tag, so any markup in it is rendered.
            toolbar.setSubtitle(Html.fromHtml("<small>"+subtitle+"</small>"));
        }
        // setStatusBarColor exists only from API 21. The translucent flag must be cleared and the
        // system-bar-background flag set for the color to show.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = act.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(statusBarColor);
        }
    }

    public static void tintImageView(Activity act, ImageView imageView){
        int index = (int) Utils.getPreferenceValue(act, "pool_delivery_position", -1);
        // A stored -1 uses the primary color; any other value goes through getOrderColor, so an
        // out-of-range value gets the disabled color.
        imageView.setColorFilter(index!=-1?getOrderColor(act, index):ActivityCompat.getColor(act, R.color.primaryColor));
    }

    /**
     * First groups delivery orders by pool key and skips other order types. Then, within each
     * pool, it gives every order a distinct position. Example: if X and Y in one pool both have
     * stored position 2, X keeps 2 and Y gets the first position from getRandomIndex that is not
     * stored anywhere and is not 2.
     */
    public static void calculateDeliveryIndexes(List<OrderResponse> orderResponses){
        Map<String, List<OrderResponse>> orderByPools = new HashMap<>();
        for(OrderResponse orderResponse : orderResponses){
            if(orderResponse.getType() == OrderTypes.DELIVERY){
                String key = orderResponse.getPoolKey();
                if(orderByPools.containsKey(key)){
                    orderByPools.get(key).add(orderResponse);
                }else{
                    List<OrderResponse> list = new ArrayList<>();
                    list.add(orderResponse);
                    orderByPools.put(key, list);
                }
            }
        }
        for(Map.Entry<String, List<OrderResponse>> entry : orderByPools.entrySet()){
            List<Integer> indexes = new ArrayList<>();
            for(OrderResponse entity : entry.getValue()){
                if(entity.getType() == OrderTypes.DELIVERY){
                    int index = getPreviousIndex(entity.getId());
                    // A stored position is reused unless there is none (-1) or another order in
                    // this pool already took it.
                    if(index==-1 || indexes.contains(index)) {
                        index = getRandomIndex(indexes);
                    }
                    indexes.add(index);
                    // Saved under the order's UUID, although the stored position was looked up by
                    // its id.
                    savePosition(entity.getUuid(), index);
                }
            }
        }
    }

    /**
     * Returns the "pool_delivery_position" of the first delivery row with this id, or -1 when
     * there is no row or the query returns no cursor.
     */
    private static int getPreviousIndex(String id){
        int index = -1;
        String selection = "id = ? AND type = ?";
        String[] selectionArgs = {id, OrderTypes.DELIVERY.name()};
        Cursor c = Injection.getContentResolverWrapper().query(Order.CONTENT_URI, null, selection, selectionArgs, null);
        if(c != null) {
            if(c.moveToFirst()) {
                index = c.getInt(c.getColumnIndex("pool_delivery_position"));
            }
            c.close();
        }
        return index;
    }

    // Returns the first position not stored for any delivery and not already taken in this pool, or 0.
    private static int getRandomIndex(List<Integer> indexes){
        // Starts at 0, so 0 is the result when every position 0–7 is taken, whether in the table
        // or in this pool.
        int index = 0;
        for(int i=0; i<pinColors.length; i++){
            String[] prjct = {"pool_delivery_position"};
            String selection = "type = ? AND pool_delivery_position = ?";
            String[] selectionArgs = {OrderTypes.DELIVERY.name(), String.valueOf(i)};
            Cursor c = Injection.getContentResolverWrapper().query(Order.CONTENT_URI, prjct, selection, selectionArgs, null);
            // A null cursor skips that position rather than treating it as free.
            if(c != null){
                // Free only if no delivery row stores position i and this pool has not already
                // used it.
                boolean available = !c.moveToFirst() && !indexes.contains(i);
                c.close();
                if(available){
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    /**
     * Returns the highest stored position among delivery rows of the given pool, or -1 when the
     * query returns no cursor or no row.
     */
    public static int getMaxDeliveryIndex(String poolDeliveryKey){
        int index = -1;
        String[] prjct = {"MAX(pool_delivery_position) AS maximum"};
        String selection = "pool_key = ? AND type = ?";
        String[] selectionArgs = {poolDeliveryKey, OrderTypes.DELIVERY.name()};
        Cursor c = Injection.getContentResolverWrapper().query(Order.CONTENT_URI, prjct, selection, selectionArgs, null);
        if(c != null){
            if(c.moveToFirst()) {
                index = c.getInt(c.getColumnIndex("maximum"));
            }
            c.close();
        }
        return index;
    }

    public static void savePosition(String uuid, Integer position){
        // -1 is never cached, so getPosition returns its default for that UUID; a later call for
        // the same UUID overwrites the earlier value.
        if(position!=-1) {
            deliveryPositions.put(uuid, position);
        }
    }

    public static Integer getPosition(String uuid, Integer defaultIndex){
        // Falls back to defaultIndex only for UUIDs that savePosition never stored.
        return deliveryPositions.containsKey(uuid)?deliveryPositions.get(uuid):defaultIndex;
    }
}
