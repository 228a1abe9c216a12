/*
 * Builds the dial market's categories from JSON files bundled as app assets, but only while the
 * network is available. Each collection becomes a category. A collection whose first description
 * name contains one of three markers gets a category id and the dials from the matching asset. The
 * finished list goes to the view if it is still attached.
 */
package com.cyrolor.business.module.device.function.presenter;

import com.cyrolor.basic.utils.GsonUtil;
import com.cyrolor.business.BusinessApp;
import com.cyrolor.business.module.device.function.view.DialMarketView;
import com.cyrolor.data.model.entity.DialCategoryEntity;
import com.cyrolor.data.model.entity.DialInfoEntity;
import com.cyrolor.data.model.sj.DialBean;
import com.cyrolor.data.model.sj.DialCollectionBean;
import com.cyrolor.data.model.sj.DialItemBean;
import com.cyrolor.devices.utils.AssetUtils;

import java.util.ArrayList;
import java.util.List;

public class DialMarketPresenter extends BaseDialPresenter<DialMarketView> {


    public void requestDialMarket() {
        // With no network it returns without telling the view, so the view receives no callback at
        // all.
        if (!isNetworkEnable()) {
            return;
        }



        List<DialCategoryEntity> list = new ArrayList<>();
        String data = AssetUtils.getJSONFromAsset(BusinessApp.getInstance(), "dial_collections.json");
        DialCollectionBean dialCollectionBean = GsonUtil.fromJson(data, DialCollectionBean.class);
        for (DialCollectionBean.DataBean datum : dialCollectionBean.getData()) {
            DialCategoryEntity categoryEntity = new DialCategoryEntity();
            if (datum.getDescriptions()!=null){
                // Only the first description is used as the name, and the markers are checked in
                // order, so the first match wins.
                datum.setCurrentName(datum.getDescriptions().get(0).getName());
                if (datum.getCurrentName().contains("Naughty Dog")){
                    // Id -1 has no case of its own in getDialBean, so it falls to the default
                    // asset.
                    categoryEntity.setCategoryId(-1);
                    categoryEntity.setCategoryIdString(datum.getId());
                    convertDial(categoryEntity);

                }else if (datum.getCurrentName().contains("Video")){
                    categoryEntity.setCategoryId(40);
                    categoryEntity.setCategoryIdString(datum.getId());
                    categoryEntity.setCategoryName("Video watchface");

                    convertDial(categoryEntity);
                }else if (datum.getCurrentName().contains("Dynamic")){
                    categoryEntity.setCategoryId(12);
                    categoryEntity.setCategoryIdString(datum.getId());

                    categoryEntity.setCategoryName("Personality");
                    convertDial(categoryEntity);
                }
            }
            // Every collection is added, including ones with no matching marker or no
            // descriptions; those entries have no id, name or dial list set here.
            list.add(categoryEntity);

        }
        if (isViewExits()) getView().onGetDialMarketSuccess(list);
    }

    private void convertDial(DialCategoryEntity categoryEntity) {
        DialBean dialBean = getDialBean(categoryEntity);

        // A missing or empty dial file leaves the category's dial list unset instead of empty.
        if (dialBean!=null&&dialBean.data.size()>0){

        List<DialInfoEntity> dialInfoEntityList = new ArrayList<>();
        for (DialItemBean dialItemBean : dialBean.data) {
            DialInfoEntity dialInfoEntity = new DialInfoEntity();
            dialInfoEntity.setCode(dialItemBean.id);
            // The dial's sort value becomes its id and its item id becomes the code; the file size
            // and URL come from the first variant.
            dialInfoEntity.setId(dialItemBean.sort);
            dialInfoEntity.setFileSize(dialItemBean.variants.get(0).file.size);
            dialInfoEntity.setName(dialItemBean.descriptions.get(0).name);
            dialInfoEntity.setPicUrl(dialItemBean.image.url);
            // The storage-scheme prefix of the file URL is swapped for an https prefix, so the
            // stored resource URL can be downloaded directly.
            dialInfoEntity.setResourceUrl(dialItemBean.variants.get(0).file.url.replace("s3://dial-data.example","https://cdn.dials.example"));
            dialInfoEntityList.add(dialInfoEntity);
        }
        categoryEntity.setDialList(dialInfoEntityList);
        }
    }


    private DialBean getDialBean(DialCategoryEntity item) {
        String data = null;
        // Id 40 reads the video asset, 12 the dynamic asset, and any other id, including -1, the
        // default asset.
        switch (item.getCategoryId()) {
            case 40:
                data = AssetUtils.getJSONFromAsset(BusinessApp.getInstance(), "dial_video.json");
                break;
            case 12:
                data = AssetUtils.getJSONFromAsset(BusinessApp.getInstance(), "dial_dynamic.json");

                break;
            default:
                data = AssetUtils.getJSONFromAsset(BusinessApp.getInstance(), "dial_dog.json");
                break;


        }
        return GsonUtil.fromJson(data, DialBean.class);
    }
}
