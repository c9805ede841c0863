/*
 * Asks the user to confirm cancelling a package and, on yes, sends the cancel request while a
 * progress indicator shows. A successful reply shows a confirmation dialog, switches which package
 * the OffersHomeActivityCharkhoone host marks as active, and rebuilds its tabs. A failed request
 * only closes the progress indicator. onAttach requires the host to implement
 * OnDialogDismissListener.
 */
package vas.app.mizekar.dialogs;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vas.app.mizekar.R;
import vas.app.mizekar.activities.offers.OffersHomeActivityCharkhoone;
import vas.app.mizekar.models.get_cancel_payment;
import vas.app.mizekar.network.NetworkHandler;
import vas.app.mizekar.usefulclasses.UsableFunctions;

public class CancelPaymentDialog extends DialogFragment {
    View view;
    LinearLayout yesBtn;
    LinearLayout noBtn;
    /**
     * DefineViews replaces this with the OfferType argument. The value is sent to the server and
     * decides which package becomes active after cancelling.
     */
    String CurrentOffer = "Paye";
    int PaymentType = 9;

    OnDialogDismissListener mCallback;

    public interface OnDialogDismissListener {
        public void onDialogDismissListener(int FollowRequestId);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // When the cast fails, attach fails with a message naming the activity, so a wrong
            // host shows up at once instead of at first use.
            mCallback = (OnDialogDismissListener) activity;
        } catch (ClassCastException e) {
            // The activity doesn't implement the interface, throw exception
            throw new ClassCastException(activity.toString()
                    + " must implement OnDialogDismissListener");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.cancel_payment, container, false);

        DefineViews();

        setWindowSetting();
        return view;
    }



    public void DefineViews() {

        CurrentOffer = getArguments().getString("OfferType");


        yesBtn = (LinearLayout) view.findViewById(R.id.yesBTN);
        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The activity is captured before dismiss because the callback still needs it
                // after the fragment is removed, when getActivity can return null.
                final Activity activity = getActivity();
                dismiss();
                final ProgressDialog progress = new ProgressDialog(getActivity());
                progress.setMessage("انجام عملیات");
                progress.setCancelable(false);
                progress.show();

                String SecurityCode = UsableFunctions.getSecurityCode(getActivity());
                // Both credentials come from stored settings; the request also carries the fixed
                // payment type 9 and the offer taken from the arguments.
                String UserId = UsableFunctions.getSettingVariable(getActivity(),"UserID");

                NetworkHandler.getInstanceV2(getActivity()).CancelPayment(SecurityCode,UserId,PaymentType,CurrentOffer)
                        .enqueue(new Callback<get_cancel_payment>() {
                            @Override
                            public void onResponse(Call<get_cancel_payment> call, Response<get_cancel_payment> response) {
                                get_cancel_payment model = response.body();

                                // Each UI step is wrapped so that an error while closing windows
                                // does not stop the reply from being handled.
                                try {
                                    progress.dismiss();
                                    CancelPaymentDialog.this.dismiss();
                                }catch (Exception ex){}

                                // A failed HTTP status, an empty body or data equal to "-1" all
                                // stop here, and the user sees no message.
                                if (!response.isSuccessful() || model == null || "-1".equals(model.getData())) {
                                    return;
                                }

                                try {
                                    AlertDialog dialog = new AlertDialog();
                                    Bundle args = new Bundle();
                                    args.putString("Description", "بسته با موفقیت لغو شد");
                                    args.putString("ButtonText", activity.getResources().getString(R.string.ok_text));
                                    args.putString("Title", "نتیجه عملیات لغو");
                                    args.putString("Image", "ok");
                                    dialog.setArguments(args);

                                    UsableFunctions.ShowDialogs(dialog,activity);
                                }catch (Exception ex){ }


                               try {
                                   // Offer "3390" sets PackageVijeIsActive true and
                                   // PackagePayeIsActive false, and any other offer does the
                                   // reverse. The casts fail silently when the host is another
                                   // activity type.
                                   if ("3390".equals(CurrentOffer)) {
                                       ((OffersHomeActivityCharkhoone) activity).PackageVijeIsActive = true;
                                       ((OffersHomeActivityCharkhoone) activity).PackagePayeIsActive = false;
                                   }else {
                                       ((OffersHomeActivityCharkhoone) activity).PackageVijeIsActive = false;
                                       ((OffersHomeActivityCharkhoone) activity).PackagePayeIsActive = true;
                                   }
                                   ((OffersHomeActivityCharkhoone) activity).initializeTabs();
                               }catch (Exception ex){}
                            }

                            @Override
                            public void onFailure(Call<get_cancel_payment> call, Throwable t) {
                                try {
                                    // A network failure only removes the progress indicator, and
                                    // the user sees no message.
                                    progress.dismiss();
                                }catch (Exception ex){}
                            }
                        });


            }
        });

        noBtn = (LinearLayout) view.findViewById(R.id.noBTN);
        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void setWindowSetting() {
        setCancelable(true);

        // requestFeature must run before the dialog's content is set, and DialogFragment calls
        // onCreateView before that point.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }

}
