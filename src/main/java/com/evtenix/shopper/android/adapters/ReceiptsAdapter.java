/*
 * Lists saved receipts from a cursor, one row per receipt with its image, formatted total,
 * optional card details and a remove button. newView builds a ViewHolder carrying the listener and
 * the currency code and stores it in the row's tag; bindView fetches it back and binds the current
 * cursor row. The remove button reports its row's cursor position through RemoveReceiptListener,
 * and the removal itself is left to the listener.
 */
package com.evtenix.shopper.android.adapters;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;

import androidx.core.content.FileProvider;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.databinding.ViewReceiptBinding;
import com.evtenix.shopper.android.entity.responses.AmountResponse;
import com.evtenix.shopper.android.entity.responses.Iconset;
import com.evtenix.shopper.android.images.ImageLoader;
import com.evtenix.shopper.android.injection.Injection;
import com.evtenix.shopper.android.utils.CurrencyUtilsKt;
import com.evtenix.shopper.android.utils.Utils;
import com.google.gson.Gson;

import java.io.File;

public class ReceiptsAdapter extends CursorAdapter {
    private final String defaultCurrencyCode;
    /**
     * Passed into each ViewHolder when it is created, so it must be set before any rows are built.
     */
    private RemoveReceiptListener listener;

    public ReceiptsAdapter(Context context, RemoveReceiptListener listener, Cursor c, String defaultCurrencyCode) {
        super(context, c, FLAG_REGISTER_CONTENT_OBSERVER);
        this.listener = listener;
        this.defaultCurrencyCode = defaultCurrencyCode;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        ViewReceiptBinding binding = ViewReceiptBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        final ViewHolder holder = new ViewHolder(binding, listener, defaultCurrencyCode);
        binding.getRoot().setTag(holder);
        return binding.getRoot();
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ((ViewHolder) view.getTag()).bind(cursor);
    }

    /**
     * Reports zero rows while no cursor is attached.
     */
    @Override
    public int getCount() {
        if (getCursor() == null)
            return 0;
        return super.getCount();
    }

    @Override
    public Cursor swapCursor(Cursor newCursor) {
        return super.swapCursor(newCursor);
    }

    /**
     * Extends View only to gain getContext() from the row's root context; in this code it is
     * stored solely as the row's tag.
     */
    static class ViewHolder extends View {
        private ViewReceiptBinding binding;
        private final String defaultCurrencyCode;
        private final RemoveReceiptListener listener;

        public ViewHolder(ViewReceiptBinding binding, RemoveReceiptListener listener, String defaultCurrencyCode) {
            super(binding.getRoot().getContext());
            this.binding = binding;
            this.listener = listener;
            this.defaultCurrencyCode = defaultCurrencyCode;
        }

        public void bind(Cursor cursor) {

            // A non-focusable button lets the list row itself still receive item clicks.
            binding.removeButton.setFocusable(false);

            String path = cursor.getString(cursor.getColumnIndex("image_path"));

            // Before layout the image view reports a size of 0, so 300 by 450 is used as the
            // resize target instead.
            int width = (binding.receiptImage.getWidth() > 0) ? binding.receiptImage.getWidth() : 300;
            int height = (binding.receiptImage.getHeight() > 0) ? binding.receiptImage.getHeight() : 450;

            Uri imgPath;

            // From API level 24 on, the file is exposed through the app's FileProvider, whose
            // authority is the package name plus ".provider". Older versions load the plain file
            // URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                imgPath = FileProvider.getUriForFile(getContext(),
                        getContext().getApplicationContext().getPackageName() + ".provider",
                        new File(path));

            } else {

                imgPath = Uri.fromFile(new File(path));
            }

            // RGB_565 uses two bytes per pixel, half of ARGB_8888, and has no alpha channel.
            ImageLoader.with(getContext())
                    .load(imgPath)
                    .config(Bitmap.Config.RGB_565)
                    .resize(width, height)
                    .centerInside()
                    .into(binding.receiptImage);

            // The total is read as a double and formatted with the adapter-wide default currency
            // code and locale, not with a per-receipt currency.
            Double totalAmount = cursor.getDouble(cursor.getColumnIndex("total"));
            AmountResponse amountResponse = new AmountResponse(totalAmount, defaultCurrencyCode);
            String total = CurrencyUtilsKt.formatCurrency(amountResponse, Injection.getDefaultLocale());
            binding.receiptTotal.setText(getContext().getString(R.string.TOTAL_OF, total));

            int cardType = cursor.getInt(cursor.getColumnIndex("card_type"));
            // Card types 0 and 2 hide the card name and icon; every other value shows them.
            if (cardType != 0 && cardType != 2) {

                String cardName = cursor.getString(cursor.getColumnIndex("card_name"));

                // Keeps only the last four characters, so a 16-character name shows its final 4;
                // names of four characters or fewer are used whole.
                if (Utils.checkStringNotNullOrEmpty(cardName) && cardName.length() > 4) {
                    cardName = cardName.substring(cardName.length() - 4);
                }

                String cardIconSetString = cursor.getString(cursor.getColumnIndex("card_icon_set"));

                Iconset iconset = null;

                // card_icon_set is optional JSON. When it is null or empty, the default card
                // drawable is loaded, and that drawable is also the error fallback.
                if (Utils.checkStringNotNullOrEmpty(cardIconSetString)) {

                    Gson gson = new Gson();
                    iconset = gson.fromJson(cardIconSetString, Iconset.class);
                }


                binding.cardLastNumbers.setText(
                        getContext().getString(R.string.PAYMENT_METHOD_CARD_DISPLAY_NAME,
                                cardName));
                binding.cardLastNumbers.setVisibility(View.VISIBLE);

                if (iconset != null) {
                    ImageLoader.with(getContext())
                            .error(R.drawable.mimerix_card)
                            .load(iconset.getCorrectDensityIcon())
                            .into(binding.cardImage);
                } else {

                    ImageLoader.with(getContext())
                            .error(R.drawable.mimerix_card)
                            .load(R.drawable.mimerix_card)
                            .into(binding.cardImage);
                }
                binding.cardImage.setVisibility(View.VISIBLE);

            } else {

                binding.cardLastNumbers.setVisibility(View.GONE);
                binding.cardImage.setVisibility(View.GONE);
            }

            // The position is stored on the button at bind time because rows are reused. The click
            // reads it back, so it always reports the row last bound to this view.
            binding.removeButton.setTag(cursor.getPosition());
            binding.removeButton.setOnClickListener(v -> {

                int position = (Integer) v.getTag();
                if (listener != null) {
                    listener.removeReceipt(position);
                }

            });

        }

    }

    /**
     * Called with the cursor position of the receipt whose remove button was tapped.
     */
    public interface RemoveReceiptListener {

        void removeReceipt(int position);

    }
}
