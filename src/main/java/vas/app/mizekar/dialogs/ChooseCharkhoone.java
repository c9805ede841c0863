/*
 * Lets the user pick one of two buttons before buying the offer named in the arguments. Each
 * button refreshes the host's in-app state, writes its own pair of package names into static
 * fields of OffersHomeActivityCharkhoone, starts the purchase and closes the dialog.
 */
package vas.app.mizekar.dialogs;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import vas.app.mizekar.R;
import vas.app.mizekar.activities.offers.OffersHomeActivityCharkhoone;
import vas.app.mizekar.classes.PackageEnum;

public class ChooseCharkhoone extends DialogFragment {

    View view;
    LinearLayout CharkhooneBTN;
    LinearLayout IrancellBTN;

    String CurrentOffer = "Paye";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.choose_charkhoone, container, false);

        DefineViews();

        setWindowSetting();
        return view;
    }



    public void DefineViews() {
        // Only the exact value "Paye" buys the Paye package; any other value, including a missing
        // argument, buys the Vije one.
        CurrentOffer = getArguments().getString("Offer");


        CharkhooneBTN = (LinearLayout) view.findViewById(R.id.charkhooneBTN);
        IrancellBTN = (LinearLayout) view.findViewById(R.id.IrancellBTN);

        CharkhooneBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((OffersHomeActivityCharkhoone)getActivity()).refreshInApp();
                // These names are static, so they stay set after this dialog closes and are there
                // for the host's later use.
                OffersHomeActivityCharkhoone.pkg_name_vije = "karishe_pkg_c1";
                OffersHomeActivityCharkhoone.pkg_name_paye = "karishe_pkg_b";
                if ("Paye".equals(CurrentOffer)) {
                    ((OffersHomeActivityCharkhoone) getActivity()).BuyPackage(OffersHomeActivityCharkhoone.pkg_name_paye,9000, PackageEnum.Paye);
                }else {
                    ((OffersHomeActivityCharkhoone) getActivity()).BuyPackage(OffersHomeActivityCharkhoone.pkg_name_vije,9000,PackageEnum.Vije);
                }
                dismiss();
            }
        });

        IrancellBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((OffersHomeActivityCharkhoone)getActivity()).refreshInApp();
                // The flow matches the other button; only this pair of package names differs.
                OffersHomeActivityCharkhoone.pkg_name_vije = "karishe_pkg_c";
                OffersHomeActivityCharkhoone.pkg_name_paye = "karishe_pkg_b1";
                if ("Paye".equals(CurrentOffer)) {
                    ((OffersHomeActivityCharkhoone) getActivity()).BuyPackage(OffersHomeActivityCharkhoone.pkg_name_paye,9000,PackageEnum.Paye);
                }else {
                    ((OffersHomeActivityCharkhoone) getActivity()).BuyPackage(OffersHomeActivityCharkhoone.pkg_name_vije,9000,PackageEnum.Vije);
                }
                dismiss();
            }
        });
    }

    public void setWindowSetting() {
        // Unlike the alert dialogs this one is cancelable, so the back key drops the purchase
        // choice without buying.
        setCancelable(true);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }

}
