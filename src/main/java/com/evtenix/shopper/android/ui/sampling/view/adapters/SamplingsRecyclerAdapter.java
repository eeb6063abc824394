/*
 * Feeds a list of samples to a RecyclerView. It creates one SamplingsViewHolder per row, each
 * sharing the presenter and the readOnly flag, and binds each row to the model at its position.
 */
package com.evtenix.shopper.android.ui.sampling.view.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.shopper.android.databinding.SamplingItemRowBinding;
import com.evtenix.shopper.android.ui.sampling.SamplingContract;
import com.evtenix.shopper.android.ui.sampling.model.SamplingModel;

import java.util.List;

public class SamplingsRecyclerAdapter extends RecyclerView.Adapter<SamplingsViewHolder> {

    private static final String TAG = "SamplingsRecyclerAdapte";
    private SamplingContract.Presenter samplingsPresenter;
    private List<SamplingModel> samplings;
    private Context context;
    private LayoutInflater inflater;
    private Boolean readOnly = false;

    /**
     * readOnly is fixed at construction and reaches each holder only when that holder is created.
     */
    public SamplingsRecyclerAdapter(Context context, SamplingContract.Presenter samplingsPresenter, List<SamplingModel> samplings, Boolean readOnly){
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.samplingsPresenter = samplingsPresenter;
        this.samplings = samplings;
        this.readOnly = readOnly;
    }

    @Override
    public SamplingsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SamplingsViewHolder(SamplingItemRowBinding.inflate(inflater, parent, false), samplingsPresenter, readOnly);
    }

    @Override
    public void onBindViewHolder(SamplingsViewHolder holder, int position) {
        holder.bind(samplings.get(position));
    }

    /**
     * A null list counts as empty, so the view shows no rows instead of failing.
     */
    @Override
    public int getItemCount() {
        if(samplings != null){
            return samplings.size();
        }

        return 0;
    }

    /**
     * Replaces the held list reference and redraws every row; the list is stored as given, not
     * copied.
     */
    public void setSamplings(List<SamplingModel> samplings){
        this.samplings = samplings;
        this.notifyDataSetChanged();
    }
}
