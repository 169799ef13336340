/*
 * Lists due entries in rows that reuse the non-ad-valorem cell layout. The due date goes in the
 * description slot and the currency-formatted due amount goes beside it. Binding reads the entry
 * at the row position, and rows have no click handling.
 */
package Adapter;

import Model.DueList;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblatix.desototaxCollector.R;

import java.util.ArrayList;

import utils.Config;

public class DueListAdapter extends RecyclerView.Adapter<DueListAdapter.DueListHolder> {
    Context context;
    ArrayList<DueList> values;

    public DueListAdapter(Context context, ArrayList<DueList> values) {
        this.context = context;
        this.values = values;
    }

    @Override
    public DueListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.cell_nonadvol, parent, false);
        return new DueListHolder(v);
    }

    @Override
    public void onBindViewHolder(DueListHolder holder, int position) {
        DueList dueList = values.get(position);
        // The due date is placed in the description view exactly as returned, without any date
        // formatting.
        holder.mTvDesc.setText(dueList.getDueDate());
        String formatAmount = Config.formatCurrency(dueList.getDueAmount());
        holder.mTvAmt.setText(formatAmount);
    }

    @Override
    public int getItemCount() {
        return values.size();
    }

    /**
     * Holds the two text views of the shared layout, found once per inflated row.
     */
    class DueListHolder extends RecyclerView.ViewHolder {
        TextView mTvDesc;
        TextView mTvAmt;

        public DueListHolder(View itemView) {
            super(itemView);
            mTvDesc = (TextView) itemView.findViewById(R.id.tv_rc_desc);
            mTvAmt = (TextView) itemView.findViewById(R.id.tv_rc_amt);
        }
    }
}
