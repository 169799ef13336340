/*
 * Shows delinquent tax records as RecyclerView rows. Each row has a combined year/roll/bill label,
 * the formatted total due, outstanding tax and penalties, and the reference text. A global flag in
 * Config, read on every bind, decides whether each row's payment section is shown. A tap anywhere
 * on a row goes to an optional OnDeliquentClickListener together with the row's position.
 */
package Adapter;

import Model.DelinquentList;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblatix.desototaxCollector.R;

import java.util.ArrayList;

import utils.Config;

public class DeliquentListAdapter extends RecyclerView.Adapter<DeliquentListAdapter.DeliquentListHolder> {

    /**
     * Stays null until a listener is set. While it is null, row taps are dropped.
     */
    OnDeliquentClickListener onDeliquentClickListener;
    Context context;
    ArrayList<DelinquentList> values;

    public DeliquentListAdapter(Context context, ArrayList<DelinquentList> values) {
        this.context = context;
        this.values = values;
    }

    public void setOnDeliquentClickListener(OnDeliquentClickListener onDeliquentClickListener) {
        this.onDeliquentClickListener = onDeliquentClickListener;
    }

    @Override
    public DeliquentListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.cell_delinquentlist, parent, false);
        return new DeliquentListHolder(v);
    }

    @Override
    public void onBindViewHolder(DeliquentListHolder holder, int position) {
        DelinquentList delinquentList = values.get(position);
        // Builds the label as year/roll/bill. For example, roll R and bill 4521 in tax year T give
        // "T/R/4521".
        String taxbill = delinquentList.getTaxYear()
                + "/" + delinquentList.getTaxRoll()
                + "/" + delinquentList.getTaxBill();
        holder.mTvTaxBill.setText(taxbill);

        // Total due, outstanding tax and penalties each go through Config.formatCurrency. The
        // reference is shown unformatted.
        String formatTotalTax = Config.formatCurrency(delinquentList.getTaxTotal());
        holder.mTvTotalDue.setText(formatTotalTax);
        String formatTaxOutstanding = Config.formatCurrency(delinquentList.getTaxOutstanding());
        holder.mTvOutstandingTax.setText(formatTaxOutstanding);
        String formatTaxPenal = Config.formatCurrency(delinquentList.getTaxPenalties());
        holder.mTvPenal.setText(formatTaxPenal);
        holder.mTvReference.setText(delinquentList.getTaxReference());
        // The flag is read when the row is bound, so a change to it only affects rows bound
        // afterwards. Both branches set the visibility, so a recycled row never keeps the previous
        // row's state.
        if (Config.isDeliquentPayment) {
            holder.mDelPaymentLayout.setVisibility(View.VISIBLE);
        } else {
            holder.mDelPaymentLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return values.size();
    }

    /**
     * Looks up the row's five text views and the payment section once, then makes the whole row
     * clickable.
     */
    class DeliquentListHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView mTvTaxBill;
        TextView mTvTotalDue;
        TextView mTvOutstandingTax;
        TextView mTvPenal;
        TextView mTvReference;
        LinearLayout mDelPaymentLayout;

        public DeliquentListHolder(View itemView) {
            super(itemView);
            mTvTaxBill = (TextView) itemView.findViewById(R.id.tv_taxbill_year_roll);
            mTvOutstandingTax = (TextView) itemView.findViewById(R.id.tv_taxOutstanding);
            mTvPenal = (TextView) itemView.findViewById(R.id.tv_taxpenal);
            mTvTotalDue = (TextView) itemView.findViewById(R.id.tv_totalDue);
            mTvReference = (TextView) itemView.findViewById(R.id.tv_reference);
            mDelPaymentLayout = (LinearLayout) itemView.findViewById(R.id.ll_delpayinstalment);
            // The holder itself handles taps on the entire item view, not on a single child view.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The listener receives the holder's current position, so it can look up the matching
            // DelinquentList in the same list.
            if (onDeliquentClickListener != null) {
                onDeliquentClickListener.onDeliquentListClicked(view, getPosition());
            }
        }
    }

    public interface OnDeliquentClickListener {
        void onDeliquentListClicked(View view, int position);
    }
}
