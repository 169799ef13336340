/*
 * Binds a list of Details key/value pairs to rows inflated from cell_nonadvol. onCreateViewHolder
 * inflates a row and DetailsHolder looks up its two text views once. onBindViewHolder then fills
 * those views for each position. The adapter keeps the caller's list itself, so the row count and
 * content always follow that list.
 */
package Adapter;

import Model.Details;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblatix.desototaxCollector.R;

import java.util.ArrayList;

/**
 * Lists key/value pairs (legal description, values, receipt) in the cell_nonadvol layout: the key
 * in the description column, the value in the amount column.
 */
public class DetailsListAdapter extends RecyclerView.Adapter<DetailsListAdapter.DetailsHolder> {
    Context context;
    ArrayList<Details> values;

    public DetailsListAdapter(Context context, ArrayList<Details> values) {
        this.context = context;
        this.values = values;
    }

    @Override
    public DetailsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params,
        // while leaving the RecyclerView to attach the row itself.
        View v = LayoutInflater.from(context).inflate(R.layout.cell_nonadvol, parent, false);
        return new DetailsHolder(v);
    }

    @Override
    public void onBindViewHolder(DetailsHolder holder, int position) {
        // The key fills the description column and the value fills the amount column of the reused
        // row.
        holder.mTvKey.setText(values.get(position).getKey());
        holder.mTvValue.setText(values.get(position).getValue());
    }

    @Override
    public int getItemCount() {
        return values.size();
    }

    class DetailsHolder extends RecyclerView.ViewHolder {
        TextView mTvKey;
        TextView mTvValue;

        public DetailsHolder(View itemView) {
            super(itemView);
            // These lookups run once per created row, not on every bind; recycled rows reuse the
            // found views.
            mTvKey = (TextView) itemView.findViewById(R.id.tv_rc_desc);
            mTvValue = (TextView) itemView.findViewById(R.id.tv_rc_amt);
        }
    }
}
