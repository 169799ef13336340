/*
 * Lists cart items in a RecyclerView, one row each. A row shows a label built from roll type, tax
 * bill number and tax year, the formatted amount to pay, and a checkbox. Clicks on the checkbox go
 * to an optional OnCheckedChangeListener together with the row's position. The adapter stores no
 * checked state of its own.
 */
package Adapter;

import Model.CartItems;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.oblatix.desototaxCollector.R;

import java.util.ArrayList;

import utils.Config;

public class CartListAdapter extends RecyclerView.Adapter<CartListAdapter.CartListHolder> {
    Context context;
    ArrayList<CartItems> values;
    /**
     * Shared scratch value for onBindViewHolder. After a bind it holds only the formatted amount
     * of the row bound last.
     */
    String amount;
    OnCheckedChangeListener onCheckedChangeListener;

    public CartListAdapter(Context context, ArrayList<CartItems> values) {
        this.context = context;
        this.values = values;
    }

    /**
     * Until a listener is set, or if it is set to null, checkbox clicks are ignored.
     */
    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }


    @Override
    public CartListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.cell_cartitems, parent, false);
        return new CartListHolder(v);
    }

    @Override
    public void onBindViewHolder(CartListHolder holder, int position) {
        CartItems cartItems = values.get(position);
        // Joins the three values with single spaces in the order roll type, bill number, year. A
        // roll type R and bill 1001 therefore read "R 1001 " followed by the year.
        String propertyNo = cartItems.getRollType() + " " + cartItems.getTaxBillNumber() + " " + cartItems.getTaxYear();
        holder.cartPropertyNo.setText(propertyNo);
        amount = cartItems.getItemAmount();
        amount = Config.formatCurrency(amount);
        holder.cartAmtPay.setText(amount);
        // Every bind marks the box checked, so a recycled row the user had unchecked shows as
        // checked again when it is rebound.
        holder.cartChkBox.setChecked(true);
    }

    @Override
    public int getItemCount() {
        return values.size();
    }


    /**
     * Only the checkbox gets this holder as its click listener. A tap elsewhere on the row is not
     * reported.
     */
    class CartListHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView cartPropertyNo;
        TextView cartAmtPay;
        CheckBox cartChkBox;

        public CartListHolder(View itemView) {
            super(itemView);
            cartPropertyNo = (TextView) itemView.findViewById(R.id.tv_cartdet_prptyno);
            cartAmtPay = (TextView) itemView.findViewById(R.id.tv_cartdet_amtpay);
            cartChkBox = (CheckBox) itemView.findViewById(R.id.chk_cartdet);
            cartChkBox.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The only case handled is the checkbox id, because that is the only view this
            // listener is attached to.
            switch (view.getId()) {
                case R.id.chk_cartdet:
                    if (onCheckedChangeListener != null) {
                        // The holder's current position lets the listener index the same list that
                        // was bound.
                        onCheckedChangeListener.onCheckedChange(view, getPosition());
                    }
            }
        }
    }

    public interface OnCheckedChangeListener {
        void onCheckedChange(View view, int position);
    }
}
