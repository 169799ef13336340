/*
 * Shows the installments of a bill, one row each. A row has the installment number, amount, due
 * text, amount collected, last payment date, receipt number and a pay section. The pay section
 * becomes visible only when no receipt is recorded, no last payment date exists, installment
 * payments are enabled in Config, and credit card or e-check is allowed. The row click handler
 * forwards taps to the optional InstallmentClickListener only while that section is visible. The
 * visibility chosen during binding therefore also decides whether a row can be tapped.
 */
package Adapter;

import Model.InstallmentList;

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

public class InstallmentListAdapter extends RecyclerView.Adapter<InstallmentListAdapter.InstallmentListHolder> {
    Context context;
    ArrayList<InstallmentList> values;
    InstallmentClickListener installmentClickListener;

    public InstallmentListAdapter(Context context, ArrayList<InstallmentList> values) {
        this.context = context;
        this.values = values;
    }

    public void setInstallmentClickListener(InstallmentClickListener installmentClickListener) {
        this.installmentClickListener = installmentClickListener;
    }

    @Override
    public InstallmentListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.cell_installment, parent, false);
        return new InstallmentListHolder(v);
    }

    @Override
    public void onBindViewHolder(InstallmentListHolder holder, int position) {
        InstallmentList list = values.get(position);

        // A recycled row is first cleared back to the layout's look; each field is then written
        // only when its value is non-null.
        holder.installmentno.setText("");
        holder.instAmount.setText("");
        holder.instDueDate.setText("");
        holder.instPaid.setText("");
        holder.instLastPaid.setText("");
        holder.instReceipt.setText("");
        // INVISIBLE keeps the section's space, so row height stays stable. Starting hidden means
        // only the branch below can show it.
        holder.payInstallment.setVisibility(View.INVISIBLE);
        if (list.getInstallmentNumber() != null) {
            holder.installmentno.setText(list.getInstallmentNumber());
        }

        if (list.getInstallAmt() != null) {
            // Amounts are prefixed with "$" and otherwise shown as returned, without rounding or
            // grouping. A value of "125.5" shows as "$125.5".
            holder.instAmount.setText("$" + list.getInstallAmt());
        }
        if (list.getDueLiteral1() != null) {
            holder.instDueDate.setText(list.getDueLiteral1());
        }
        if (list.getTOTALSCollections() != null) {
            holder.instPaid.setText("$" + list.getTOTALSCollections());
        }
        String lastPaidDate = list.getLastPmDate();
        if (lastPaidDate != null) {
            // Splits on a single space and keeps the first piece, so a value "A B" shows "A". A
            // value without a space shows whole, and an empty string gives one empty piece, so
            // s[0] always exists.
            String s[] = lastPaidDate.split("\\ ");
            holder.instLastPaid.setText(s[0]);
        }
        // The literal text "null" counts as no receipt, just like a real null.
        if (list.getReceiptNo() != null && !list.getReceiptNo().equals("null")) {
            holder.instReceipt.setText(list.getReceiptNo());
            holder.payInstallment.setVisibility(View.INVISIBLE);
        } else if (lastPaidDate == null && Config.isInstalmentPayment) {
            // At least one payment method must be allowed, or the pay section stays hidden.
            if (Config.isCreditCardAllowed || Config.isECheckAllowed) {
                holder.payInstallment.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public int getItemCount() {
        return values.size();
    }

    /**
     * Finds the six text views and the pay section once per inflated row, then listens for taps on
     * the whole row.
     */
    class InstallmentListHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView instDueDate;
        TextView instAmount;
        TextView instReceipt;
        TextView instPaid;
        TextView instLastPaid;
        TextView installmentno;
        LinearLayout payInstallment;

        public InstallmentListHolder(View itemView) {
            super(itemView);
            installmentno = (TextView) itemView.findViewById(R.id.tv_install_no);
            instDueDate = (TextView) itemView.findViewById(R.id.tv_inst_date);
            instAmount = (TextView) itemView.findViewById(R.id.tv_inst_amt);
            instReceipt = (TextView) itemView.findViewById(R.id.tv_inst_receipt);
            instPaid = (TextView) itemView.findViewById(R.id.tv_inst_paid);
            instLastPaid = (TextView) itemView.findViewById(R.id.tv_inst_lastpaid);
            payInstallment = (LinearLayout) itemView.findViewById(R.id.ll_payinstalment);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Checking visibility keeps taps on paid or non-payable rows from reaching the
            // listener.
            if (installmentClickListener != null && payInstallment.getVisibility() == View.VISIBLE) {
                installmentClickListener.onInstallmentClicked(view, getPosition());
            }

        }
    }

    public interface InstallmentClickListener {
        void onInstallmentClicked(View view, int position);
    }
}
