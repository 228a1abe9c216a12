/*
 * Returns the dials of one market category, read from the bundled JSON asset that matches the
 * category id. requestDialListByCategoryId converts the parsed file to dial entities and passes
 * them to the view, but only while the network is available.
 */
package com.cyrolor.business.module.device.function.presenter;

import com.cyrolor.basic.utils.GsonUtil;
import com.cyrolor.business.BusinessApp;
import com.cyrolor.business.module.device.function.view.DialTypeView;
import com.cyrolor.data.model.entity.DialInfoEntity;
import com.cyrolor.data.model.sj.DialBean;
import com.cyrolor.data.model.sj.DialItemBean;
import com.cyrolor.devices.utils.AssetUtils;

import java.util.ArrayList;
import java.util.List;

public class DialTypePresenter extends BaseDialPresenter<DialTypeView> {


    private List<DialInfoEntity> getDialInfoEntityList(int categoryId) {
        List<DialInfoEntity> list = new ArrayList<>();

        String data = null;
        // Same mapping as the market screen: 40 is the video asset, 12 the dynamic asset, and any
        // other id the default asset.
        switch (categoryId) {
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

        DialBean dialBean = GsonUtil.fromJson(data, DialBean.class);

        // A missing or empty file yields an empty list. Each item takes its size and URL from the
        // first variant and its name from the first description, and the URL prefix is rewritten
        // to https.
        if (dialBean!=null&&dialBean.data.size()>0){
            for (DialItemBean dialItemBean : dialBean.data) {
                DialInfoEntity dialInfoEntity = new DialInfoEntity();
                dialInfoEntity.setCode(dialItemBean.id);
                dialInfoEntity.setId(dialItemBean.sort);
                dialInfoEntity.setFileSize(dialItemBean.variants.get(0).file.size);
                dialInfoEntity.setName(dialItemBean.descriptions.get(0).name);
                dialInfoEntity.setPicUrl(dialItemBean.image.url);
                dialInfoEntity.setResourceUrl(dialItemBean.variants.get(0).file.url.replace("s3://dial-data.example","https://cdn.dials.example"));
                list.add(dialInfoEntity);
            }
        }

        return list;

    }


    /**
    * 根据表盘分类id获取该分类下表盘列表
    * */
    public void requestDialListByCategoryId(int categoryId) {
        // With no network it returns without calling the view.
        if (!isNetworkEnable()) {
            return;
        }


        List<DialInfoEntity> list = getDialInfoEntityList(categoryId);
        getView().onGetDialListSuccess(list);

    }



}
