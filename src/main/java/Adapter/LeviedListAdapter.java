/*
 * Shows levied entries using the same cell layout and view ids as the ad valorem list. The
 * description goes in the authority slot, the adjustment in the millage slot, and the
 * currency-formatted original amount in the amount slot. Rows are bound by position and have no
 * click handling.
 */
package Adapter;

import Model.LeviedList;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblatix.desototaxCollector.R;

import java.util.ArrayList;

import utils.Config;

public class LeviedListAdapter extends RecyclerView.Adapter<LeviedListAdapter.LeviedListHolder> {

    Context context;
    ArrayList<LeviedList> values;

    public LeviedListAdapter(Context context, ArrayList<LeviedList> values) {
        this.context = context;
        this.values = values;
    }

    @Override
    public LeviedListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.cell_advolarem, parent, false);
        return new LeviedListHolder(v);
    }

    @Override
    public void onBindViewHolder(LeviedListHolder holder, int position) {
        LeviedList leviedList = values.get(position);
        holder.mTaxAuth.setText(leviedList.getLeviedDescription());
        // The adjustment is shown as returned. Only the original amount goes through
        // Config.formatCurrency.
        holder.mMileage.setText(leviedList.getLeviedAdjustment());
        String formatAmount = Config.formatCurrency(leviedList.getLeviedOriginal());
        holder.mTaxAmt.setText(formatAmount);
    }

    @Override
    public int getItemCount() {
        return values.size();
    }


    /**
     * Binds to the ad valorem cell's ids, so the holder's field names follow that layout rather
     * than the levied data.
     */
    class LeviedListHolder extends RecyclerView.ViewHolder {
        TextView mTaxAuth;
        TextView mMileage;
        TextView mTaxAmt;


        public LeviedListHolder(View itemView) {
            super(itemView);
            mTaxAuth = (TextView) itemView.findViewById(R.id.tv_rc_taxingAuthority);
            mMileage = (TextView) itemView.findViewById(R.id.tv_rc_MilageRate);
            mTaxAmt = (TextView) itemView.findViewById(R.id.tv_rc_taxamount);

        }
    }
}
