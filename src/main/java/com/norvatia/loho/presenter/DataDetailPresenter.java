/*
 * Fetches one day's body measurements and submits body info entered by the user, reporting each
 * result to the view. getBodyData goes through a DataDetailModel and setBodyInfoBySelf through a
 * BodyBasicDataModel; both models are built once in the constructor from the shared HTTP API
 * methods. Each call empties the shared subscriptions first, so starting one replaces tracking of
 * the other. Errors only show a toast. The public bodyDataGroups table exposes the measurement
 * keys grouped into four rows of four slots.
 */
package com.norvatia.loho.presenter;

import com.norvatia.loho.baselibrary.base.mvp.BasePresenter;
import com.norvatia.loho.baselibrary.utils.ToastHelper;
import com.norvatia.net.NetworkApplication;
import com.norvatia.net.bean.BodyDetails;
import com.norvatia.net.bean.CompleteBodyBean;
import com.norvatia.net.model.BodyBasicDataModel;
import com.norvatia.net.model.DataDetailModel;
import com.norvatia.net.mvp.DataDetailContract;
import com.norvatia.net.params.BaseParams;
import com.norvatia.net.params.BodyInfoParams;

import rx.Subscriber;

public class DataDetailPresenter extends BasePresenter implements DataDetailContract.Presenter {

    private final DataDetailContract.View view;
    private DataDetailModel detailModel;
    private BodyBasicDataModel bodyBasicModel;

    /**
     * Keys naming each body measurement; within this class they are used only to build
     * bodyDataGroups.
     */
    private final String bodyWeightKey = "body_weight";
    private final String bodyFatRateKey = "body_fat_rate";
    private final String visceraFatIndexKey = "viscera_fat_index";
    private final String bodyBustKey = "body_bust";
    private final String bodyWaistKey = "body_waist";
    private final String bodyHiplineKey = "body_hipline";
    private final String bodyWaterKey = "body_water";
    private final String proteinKey = "protein";
    private final String skeletonKey = "skeleton";
    private final String bodyFatKey = "body_fat";
    private final String basalMetabolicRateKey = "basal_metabolic_rate";

    /**
     * Each row is padded with empty strings to four columns, so every row has length 4. For
     * example, the last row holds the metabolic rate key followed by three blanks, and code
     * reading the table has to treat blank slots as unused.
     */
    public String[][] bodyDataGroups = new String[][]{
            {bodyWeightKey, bodyFatRateKey, visceraFatIndexKey, ""},
            {bodyBustKey, bodyWaistKey, bodyHiplineKey, ""},
            {bodyWaterKey, proteinKey, skeletonKey, bodyFatKey},
            {basalMetabolicRateKey, "", "", ""}
    };

    public DataDetailPresenter(DataDetailContract.View view) {
        this.view = view;
        detailModel = new DataDetailModel(NetworkApplication.getContext().getHttpApiMethods());
        bodyBasicModel = new BodyBasicDataModel(NetworkApplication.getContext().getHttpApiMethods());
    }

    @Override
    public void getBodyData(String date) {
        subscriptions.clear();
        Subscriber subscriber = new Subscriber() {
            @Override
            public void onNext(Object o) {
                showDetails((BodyDetails) o);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastHelper.show(e.getMessage());
            }

            public void showDetails(BodyDetails details) {
                view.onResult(details);
            }
        };
        // A new BaseParams is created for each request, and the date string is passed through
        // unchanged.
        detailModel.getBodyData(subscriber, date, new BaseParams());
        subscriptions.add(subscriber);
    }

    @Override
    public void setBodyInfoBySelf(BodyInfoParams params) {
        subscriptions.clear();
        Subscriber subscriber = new Subscriber() {
            @Override
            public void onNext(Object o) {
                showUpdate((CompleteBodyBean) o);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastHelper.show(e.getMessage());
            }

            public void showUpdate(CompleteBodyBean bean) {
                view.onUpdateResult(bean);
            }
        };
        // On success the view receives the CompleteBodyBean from the model; on failure only a
        // toast is shown and the view gets no callback.
        bodyBasicModel.setBodyInfoBySelf(subscriber, params);
        subscriptions.add(subscriber);
    }



}
