/*
 * Shows a list of AdValorem records in a RecyclerView, one row per record, with the taxing
 * authority, the millage rate and a currency-formatted tax amount. onCreateViewHolder inflates the
 * cell layout, and the holder looks up its three text views once. onBindViewHolder then fills
 * those views from the record at the row's position. The adapter keeps the list reference it was
 * given, so the row count follows that list's current size.
 */
package Adapter;

import Model.AdValorem;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblatix.desototaxCollector.R;

import java.util.ArrayList;

import utils.Config;

public class AdValoremAdapter extends RecyclerView.Adapter<AdValoremAdapter.AdValHolder> {
    Context context;
    ArrayList<AdValorem> values;
    double amount;

    public AdValoremAdapter(Context context, ArrayList<AdValorem> values) {
        this.context = context;
        this.values = values;
    }

    @Override
    public AdValHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.cell_advolarem, parent, false);
        return new AdValHolder(v);
    }

    @Override
    public void onBindViewHolder(AdValHolder holder, int position) {
        AdValorem adValorem = values.get(position);
        holder.mTaxAuth.setText(adValorem.getTaxingAuthority());
        holder.mMileage.setText(adValorem.getMillageRate());
        // The raw tax amount goes through Config.formatCurrency before display. The authority and
        // millage rate are shown exactly as the model returns them.
        String formatAmount = Config.formatCurrency(adValorem.getTaxAmount());
        holder.mTaxAmt.setText(formatAmount);
    }

    @Override
    public int getItemCount() {
        return values.size();
    }

    /**
     * Caches the row's three text views at creation, so that binding a recycled row does no
     * further view lookups.
     */
    class AdValHolder extends RecyclerView.ViewHolder {
        TextView mTaxAuth;
        TextView mMileage;
        TextView mTaxAmt;

        public AdValHolder(View itemView) {
            super(itemView);
            mTaxAuth = (TextView) itemView.findViewById(R.id.tv_rc_taxingAuthority);
            mMileage = (TextView) itemView.findViewById(R.id.tv_rc_MilageRate);
            mTaxAmt = (TextView) itemView.findViewById(R.id.tv_rc_taxamount);

        }
    }
}
