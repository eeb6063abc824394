/*
 * Lets the user look up payment cards by a name of at least four characters typed into one field,
 * and returns the chosen card to the calling activity. Typing starts a search once the text
 * reaches four characters, and the keyboard's done action starts one too, showing a toast when the
 * text is shorter. Each search clears the list the adapter reads, calls RestApi, marks the
 * returned cards MIMERIX and adds them back. Tapping a row puts the card, wrapped by Parceler,
 * under SELECTED_CARD_EXTRA in a RESULT_OK intent and closes the activity.
 */
package com.evtenix.shopper.android.ui.checkout;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.adapters.CreditCardsAdapter;
import com.evtenix.shopper.android.databinding.ActivityCreditCardsBinding;
import com.evtenix.shopper.android.enums.ShopperCardTypes;
import com.evtenix.shopper.android.network.RestApi;
import com.evtenix.shopper.android.network.responses.ShopperCard;
import com.evtenix.shopper.android.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class CreditCardsActivity extends BaseActivity {

    public static final String SELECTED_CARD_EXTRA = "SELECTED_CARD_EXTRA";
    public static final int CREDIT_CARDS_CODE = 2121;
    private ActivityCreditCardsBinding binding;

    CreditCardsAdapter adapter;
    /**
     * The same list instance is handed to the adapter in onCreate, so it is cleared and refilled
     * in place rather than replaced.
     */
    List<ShopperCard> shopperCards;

    /**
     * Set while a request is in flight. Searches started in the meantime are dropped, not queued,
     * so text typed during a search is only picked up by a later edit or done action.
     */
    boolean isSearching = false;

    private TextWatcher cardNameTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Shorter text is ignored silently here, unlike the done action, which reaches the
            // toast in searchCards.
            if (s.toString().length() >= 4)
                searchCards(s.toString());
        }
    };

    TextView.OnEditorActionListener doneButtonOnEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Returning true consumes the done action, and other actions fall through to the
            // default handling.
            if ( actionId == EditorInfo.IME_ACTION_DONE) {
                searchCards(binding.last4DigitsEditText.getText().toString());
                return true;
            }
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCreditCardsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setUpToolbarAndTitleAndHome(getString(R.string.PAYMENT_METHOD_MIMERIX_OTHER), null);

        shopperCards = new ArrayList<>();
        adapter = new CreditCardsAdapter(this, shopperCards);
        binding.listviewCards.setAdapter(adapter);

        binding.last4DigitsEditText.setOnEditorActionListener(doneButtonOnEditorActionListener);
        binding.last4DigitsEditText.addTextChangedListener(cardNameTextWatcher);
        // Focus starts on the search field.
        binding.last4DigitsEditText.requestFocus();

        binding.listviewCards.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes from the list view's adapter at the tapped position.
                ShopperCard selectedCard = (ShopperCard) binding.listviewCards.getItemAtPosition(position);

                Bundle b = new Bundle();
                // Parcels.wrap lets the ShopperCard travel in a Bundle, and the receiver unwraps
                // it with Parcels.unwrap.
                b.putParcelable(SELECTED_CARD_EXTRA, Parcels.wrap(selectedCard));

                setResult(Activity.RESULT_OK, new Intent().putExtras(b));
                finish();
            }
        });
    }

    private void searchCards(String cardName) {
        if (cardName.length() < 4) {
            Toast.makeText(this, R.string.INVALID_CARD_NAME_LENGTH_ERROR_MESSAGE, Toast.LENGTH_SHORT).show();
        } else if (!isSearching) {
            isSearching = true;
            binding.progressBar.setVisibility(View.VISIBLE);
            // The clear is followed at once by notifyDataSetChanged, so the list stays empty until the response comes back.
            shopperCards.clear();
            adapter.notifyDataSetChanged();

            RestApi.getCreditCards(cardName, new Callback<List<ShopperCard>>() {
                @Override
                public void success(List<ShopperCard> shopperCards, Response response) {
                    isSearching = false;
                    binding.progressBar.setVisibility(View.GONE);

                    for (ShopperCard card : shopperCards) {
                        // Every returned card is marked MIMERIX before it is shown.
                        card.cardType = ShopperCardTypes.MIMERIX;
                    }

                    CreditCardsActivity.this.shopperCards.addAll(shopperCards);
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void failure(RetrofitError error) {
                    // Only the flag and the spinner are reset here; the list stays cleared, so no
                    // cards are shown after a failed request.
                    isSearching = false;
                    binding.progressBar.setVisibility(View.GONE);

                }
            });
        }

    }

}
