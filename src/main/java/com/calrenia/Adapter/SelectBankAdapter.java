/*
 * Lists saved bank accounts as rows, each with a radio button and an edit label. Selection is kept
 * as one adapter position in lastSelectedPosition. A radio tap stores that position, passes the
 * account's fields to MyAddressInterface.onGetAddress and rebinds every row, so only the tapped
 * row stays checked. The edit label opens UpdateBankActivity with the row's account fields as
 * intent extras. The adapter keeps the caller's list reference, so changes to that list appear
 * only after a notify call.
 */
package com.calrenia.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calrenia.Activity.UpdateBankActivity;
import com.calrenia.Fragment.WithdrawFragment;
import com.calrenia.Interface.MyAddressInterface;
import com.calrenia.Model.BankListDataModel;
import com.calrenia.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class SelectBankAdapter extends RecyclerView.Adapter<SelectBankAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<BankListDataModel> bankListDataModels = new ArrayList<>();
    private MyAddressInterface myAddressInterface;
    private String category_id = "";
    private String category_image = "";
    private String money = "₹";
    /**
     * -1 matches no row, because adapter positions start at 0, so no radio is checked until the
     * user taps one.
     */
    private int lastSelectedPosition = -1;

    WithdrawFragment withdrawFragment;

    public SelectBankAdapter(Context context, ArrayList<BankListDataModel> bankListDataModels,
                             MyAddressInterface myAddressInterfac
    ) {
        this.context = context;
        this.bankListDataModels = bankListDataModels;
        this.myAddressInterface = myAddressInterfac;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // The row is inflated with attachToRoot false because RecyclerView attaches rows itself.
        // If inflation throws, the exception is printed and the holder is built from a null view.
        View view = null;
        try {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.select_bank_row, viewGroup, false);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int position) {

        // Holders are recycled, so the checked state is set again on every bind. Otherwise a
        // reused holder would keep the check from the row it showed before.
        myViewHolder.radio_select.setChecked(lastSelectedPosition == position);

        // Rows reuse an address-style layout. tv_LandMark shows the bank name, tv_State the branch
        // address, tv_Mobile the account number and tv_Email the IFSC code.
        myViewHolder.tv_usserName.setText(bankListDataModels.get(position).getHolderName());
        myViewHolder.tv_LandMark.setText(bankListDataModels.get(position).getBankname());
        myViewHolder.tv_City.setText(bankListDataModels.get(position).getCity());
        myViewHolder.tv_State.setText(bankListDataModels.get(position).getBranchAddress());
        myViewHolder.tv_Mobile.setText(bankListDataModels.get(position).getBankAccountNumber());
        myViewHolder.tv_Email.setText(bankListDataModels.get(position).getIFSCCode());

        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        myViewHolder.radio_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storing the tapped position lets the next bind check this row and uncheck the
                // others.
                lastSelectedPosition = myViewHolder.getAdapterPosition();
                // Arguments go in this order after the leading 1: track id, UBID as a string,
                // holder name, account number, bank name, city, branch address and IFSC code.
                myAddressInterface.onGetAddress(1, bankListDataModels.get(position).getTrackid(),
                        bankListDataModels.get(position).getUBID().toString(),
                        bankListDataModels.get(position).getHolderName(),
                        bankListDataModels.get(position).getBankAccountNumber()
                        , bankListDataModels.get(position).getBankname()
                        , bankListDataModels.get(position).getCity()
                        , bankListDataModels.get(position).getBranchAddress()
                        , bankListDataModels.get(position).getIFSCCode()
                        );
                // Every row is rebound so the old check clears. For example, if row 2 was checked
                // and row 0 is tapped, lastSelectedPosition becomes 0 and the rebinds set row 2
                // false and row 0 true.
                notifyDataSetChanged();
            }
        });
        myViewHolder.tv_Edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Extra keys are case-sensitive strings ("UBID", "city", "email", "Phone").
                // Renaming one changes the key the receiving activity must read.
                Intent intent = new Intent(context, UpdateBankActivity.class);
                intent.putExtra("UBID", bankListDataModels.get(position).getUBID().toString());
                intent.putExtra("HolderName", bankListDataModels.get(position).getHolderName());
                intent.putExtra("BankAccountNumber", bankListDataModels.get(position).getBankAccountNumber());
                intent.putExtra("IFSCCode", bankListDataModels.get(position).getIFSCCode());
                intent.putExtra("Bankname",bankListDataModels.get(position).getBankname());
                intent.putExtra("city",bankListDataModels.get(position).getCity());
                intent.putExtra("BranchAddress",bankListDataModels.get(position).getBranchAddress());
                intent.putExtra("email",bankListDataModels.get(position).getEmailId());
                intent.putExtra("Phone",bankListDataModels.get(position).getPhoneNumber());

                // NEW_TASK is required when startActivity is called from a non-Activity context.
                // CLEAR_TOP removes any activities above an UpdateBankActivity instance already in
                // the task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);

                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return bankListDataModels.size();
    }

    /**
     * The base implementation gives every row the same view type, so one layout is used for all
     * rows.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Stable ids are not enabled here, so the base value RecyclerView.NO_ID is returned.
     */
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        CircleImageView imageView_category;
        public TextView tv_usserName, tv_Address1, tv_Address2, tv_LandMark, tv_City, tv_State, tv_PinCode, tv_Mobile, tv_Email, tv_Edit;
        private RadioButton radio_select;

        /**
         * Views are looked up once, when the holder is built, so binds only set text.
         */
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            radio_select = itemView.findViewById(R.id.radio_select);
            tv_Edit = itemView.findViewById(R.id.tv_Edit);
            tv_usserName = itemView.findViewById(R.id.tv_usserName);
            tv_Address1 = itemView.findViewById(R.id.tv_Address1);
            tv_Address2 = itemView.findViewById(R.id.tv_Address2);
            tv_LandMark = itemView.findViewById(R.id.tv_LandMark);
            tv_City = itemView.findViewById(R.id.tv_City);
            tv_State = itemView.findViewById(R.id.tv_State);
            tv_PinCode = itemView.findViewById(R.id.tv_PinCode);
            tv_Mobile = itemView.findViewById(R.id.tv_Mobile);
            tv_Email = itemView.findViewById(R.id.tv_Email);

        }
    }
}
