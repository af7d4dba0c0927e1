/*
 * Referral screen. The stored user id and a fixed download link form a share message, and the bare
 * link is drawn as a QR code into QRImage. The taps copy the invitation code, copy the whole
 * message, or send a text through the system share chooser. Under these, a static table of level
 * rows is shown, and the total trade income is fetched through Retrofit and RxJava. The handlers
 * close the blocking progress dialog and either show the income to two decimals or report the
 * problem. Subscriptions share one CompositeDisposable, which onDestroyView clears.
 */
package com.calrenia.Fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrenia.Adapter.RebateAmountListAdapter;
import com.calrenia.Constant.Constant;
import com.calrenia.Constant.QuickStartPreferences;
import com.calrenia.CustomProgressDialog;
import com.calrenia.Interface.RequestInterface;
import com.calrenia.Model.RebateAmountListModel;
import com.calrenia.Model.TradeIncomeModel;
import com.calrenia.Network.API;
import com.calrenia.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class DataFragment extends Fragment {


    RecyclerView rv_rebateamtlist, rv_commisioncalculclist;
    ImageView QRImage;

    TextView copyinvitecode, copylink, sharelink;
    TextView totaltradewallet;


    /**
     * Holds the trade-income subscription so onDestroyView can cancel it; a new one is made in
     * each onCreateView.
     */
    private CompositeDisposable mCompositeDisposable;

    /**
     * Shown by getTradeIncome and closed by handleResponse, handleError or onDestroyView.
     */
    CustomProgressDialog progressDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_data, container, false);
        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(getContext(), R.drawable.custom_progress_layout);
        rv_rebateamtlist = view.findViewById(R.id.rv_rebateamtlist);
        rv_commisioncalculclist = view.findViewById(R.id.rv_commisioncalculclist);
        QRImage = view.findViewById(R.id.QRImage);

        copyinvitecode=view.findViewById(R.id.copyinvitecode);
        copylink=view.findViewById(R.id.copylink);
        sharelink=view.findViewById(R.id.sharelink);
        totaltradewallet=view.findViewById(R.id.totaltradewallet);


        // The user id is read once here, so the text copied by copylink keeps the id from view
        // creation, while copyinvitecode and sharelink read it again on every tap.
        String shareMessage = "Let me recommend you this application\nUse referal Id :" + QuickStartPreferences.getString(getContext(), QuickStartPreferences.USER_ID) + "\n\n";

        // Captured by the copylink listener, which is why it must be final or effectively final.
        final String  ShareMessage = shareMessage + "https://colorapp.example/app.apk";
        String Link = "https://colorapp.example/app.apk";
        // The QR code holds only the link, not the referral id.
        generateQRCode(Link);


        copyinvitecode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String ReferalId = QuickStartPreferences.getString(getContext(), QuickStartPreferences.USER_ID);
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // The first argument is only the clip's label; the copied text is the referral id
                // itself.
                ClipData clip = ClipData.newPlainText("Invitation Code Copied", ReferalId);
                Constant.toast(getContext(), "Invitation Code Copied");
                clipboard.setPrimaryClip(clip);


            }
        });

        copylink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Link Copied", ShareMessage);
                Constant.toast(getContext(), "Link Copied");
                clipboard.setPrimaryClip(clip);

            }
        });
        sharelink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is built at tap time, and createChooser makes the system show the app
                // picker on every share.
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(Intent.EXTRA_SUBJECT, "Cash Giver Color Prediction App");
                String sAux = "\nCash Giver Color Prediction App \n\n";
                sAux = sAux + "Use this Referral Id : " +  QuickStartPreferences.getString(getContext(), QuickStartPreferences.USER_ID) + "\n";
                sAux = sAux + "Download the app : https://colorapp.example/app.apk";
                i.putExtra(Intent.EXTRA_TEXT, sAux);
                startActivity(Intent.createChooser(i, "choose one"));

            }
        });
        // Fixed strings, four per row, passed straight to the adapter; nothing here is computed or
        // fetched.
        ArrayList<RebateAmountListModel> rebateAmountList = new ArrayList<>();
        rebateAmountList.add(new RebateAmountListModel("0Lv", "0", "0", "0"));
        rebateAmountList.add(new RebateAmountListModel("1Lv", "5", "300K", "100K"));
        rebateAmountList.add(new RebateAmountListModel("2Lv", "10", "900K", "0"));
        rebateAmountList.add(new RebateAmountListModel("3Lv", "15", "1.80M", "100K"));
        rebateAmountList.add(new RebateAmountListModel("4Lv", "20", "2.70M", "0"));
        rebateAmountList.add(new RebateAmountListModel("5Lv", "25", "3.60M", "100K"));
        rebateAmountList.add(new RebateAmountListModel("6Lv", "30", "4.50M", "0"));
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        rv_rebateamtlist.setLayoutManager(layoutManager);
        RebateAmountListAdapter adapter = new RebateAmountListAdapter(rebateAmountList, getContext());
        rv_rebateamtlist.setAdapter(adapter);
        // Called after the table adapter is set, so the table shows while the request runs.
        getTradeIncome();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The screen is gone: drop the requests still running and close the dialog they would
        // have closed.
        mCompositeDisposable.clear();
        progressDialog.dismiss();
    }


    /**
     * Encodes the text into a 512×512 BitMatrix and reads the real width and height back from it
     * rather than assuming them. Each of the 262,144 pixels (512 × 512) is set one by one on the
     * calling thread. RGB_565 has no alpha channel, which is enough for black and white. On
     * WriterException the stack trace is printed and QRImage keeps its previous image.
     */
    private void generateQRCode(String text) {
        QRCodeWriter writer = new QRCodeWriter();

        try {
            BitMatrix bitMatrix = writer.encode(text, BarcodeFormat.QR_CODE,512,512);
            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();
            Bitmap bitmap = Bitmap.createBitmap(width,height,Bitmap.Config.RGB_565);
            // Paint set modules black and the rest white
            for (int x = 0;x <width;x++){
                for (int y= 0;y<height;y++){
                    bitmap.setPixel(x,y,bitMatrix.get(x,y)?getResources().getColor(R.color.black):getResources().getColor(R.color.white));
                }
            }
            QRImage.setImageBitmap(bitmap);

        } catch (WriterException e) {
            e.printStackTrace();
        }
    }
    /**
     * The height comes before the width in the parameters. The scale factor on each axis is new
     * size over old size, so 512×512 to 256×256 gives 0.5 on both axes. filter=false picks the
     * nearest pixels without smoothing, and a new bitmap is returned while bm is left as it is.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth) {
        final int width = bm.getWidth();
        final int height = bm.getHeight();

        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;


        final Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        return Bitmap.createBitmap(
                bm, 0, 0, width, height, matrix, false);
    }
    private void getTradeIncome() {
        // Does nothing, with no dialog or message, when no network is reported. A new Retrofit
        // instance is built per call.
        if (Constant.isNetworkAvailable(getActivity())) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create()).build();

            RequestInterface requestInterface = retrofit.create(RequestInterface.class);
            // subscribeOn moves the request to an IO thread and observeOn returns the result to
            // the main thread for the handlers.
            mCompositeDisposable.add(requestInterface.totaltradeIncome(QuickStartPreferences.getString(getContext(), QuickStartPreferences.USER_ID))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));
        }
    }
    /**
     * Only the first list element is read, so the list must hold at least one. The income arrives
     * as a string and is parsed with Double.parseDouble. If an empty list or an unparsable amount
     * throws here, RxJava's lambda subscriber passes the exception on to handleError.
     */
    private void handleResponse(ArrayList<TradeIncomeModel> tradeIncomeModels) {
        if (progressDialog.isShowing() && progressDialog!= null)
            progressDialog.dismiss();
        if (tradeIncomeModels.get(0).getStatus().equals("true")) {
            double Balance = Double.parseDouble(tradeIncomeModels.get(0).getData().getWinningIncomeAmount());

            // Same "#.##" formatting as the account screen: 1234.567 shows as "1234.57", and 80.0
            // shows as "80".
            DecimalFormat df = new DecimalFormat("#.##");
            String formattedNumber = df.format(Balance);
            totaltradewallet.setText("Trade Income : ₹ " + formattedNumber );



        } else {
            Constant.Alertdialog(getActivity(), tradeIncomeModels.get(0).getMessage(), false);
        }

    }

    /**
     * Any request, parsing or handler failure ends here with a generic toast; the Throwable is not
     * logged.
     */
    private void handleError(Throwable error) {

        if (progressDialog.isShowing() && progressDialog!= null)
            progressDialog.dismiss();
        Constant.toast(getContext(), "Network Connection Problem!");

    }
}
