/*
 * Shows a sectioned list of DeviceSectionEntity, drawing both header and normal rows from the icon
 * of the wrapped DeviceWidgetBean. Adding, removing by position, and removing by widget type all
 * change the backing list in place. Each then re-sorts it by ascending priority and refreshes the
 * whole view.
 */
package com.cyrolor.business.adapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyrolor.business.R;
import com.cyrolor.business.module.device.entity.DeviceSectionEntity;
import com.cyrolor.devices.bo.DeviceWidgetBean;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class WidgetSectionQuickAdapter extends BaseSectionQuickAdapter<DeviceSectionEntity, BaseViewHolder> {

    public WidgetSectionQuickAdapter(int normalLayout,int headerLayout, List<DeviceSectionEntity> datas) {
        // The superclass constructor receives the header layout; the layout for ordinary rows is
        // registered separately right after.
        super(headerLayout, datas);
        setNormalLayout(normalLayout);
    }


    @Override
    protected void convertHeader(BaseViewHolder holder, DeviceSectionEntity sectionEntity) {
        // The wrapped object is cast straight to DeviceWidgetBean, so an entry holding any other
        // type throws ClassCastException here and in convert.
        DeviceWidgetBean query = (DeviceWidgetBean) sectionEntity.getObject();
        holder.setImageResource(R.id.iv_header_widget, query.icon);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceSectionEntity sectionEntity) {
        DeviceWidgetBean query = (DeviceWidgetBean) sectionEntity.getObject();
        helper.setImageResource(R.id.iv_item_widget, query.icon);
    }


    @Override
    public void addData(DeviceSectionEntity item) {
        List<DeviceSectionEntity> data = getData();
        data.add(item);
        // Orders entries by ascending widget priority: priorities 3, 1, 2 become 1, 2, 3. Null
        // entries, and pairs where either object is not a DeviceWidgetBean, compare as equal, and
        // Collections.sort is stable, so those entries keep their relative order.
        Collections.sort(data, new Comparator<DeviceSectionEntity>() {
            @Override
            public int compare(DeviceSectionEntity o1, DeviceSectionEntity o2) {
                if (o1 == null || o2 == null) {
                    return 0;
                }
                if (o1.getObject() instanceof DeviceWidgetBean && o2.getObject() instanceof DeviceWidgetBean) {
                    DeviceWidgetBean data1 = (DeviceWidgetBean) o1.getObject();
                    DeviceWidgetBean data2 = (DeviceWidgetBean) o2.getObject();
                    return data1.priority - data2.priority;
                } else return 0;
            }
        });
        // Sorting can move any entry, so the whole list is refreshed.
        notifyDataSetChanged();
    }


    @Override
    public void removeAt(int position) {
        List<DeviceSectionEntity> data = getData();
        data.remove(position);
        // The same priority ordering as addData is reapplied after the removal.
        Collections.sort(data, new Comparator<DeviceSectionEntity>() {
            @Override
            public int compare(DeviceSectionEntity o1, DeviceSectionEntity o2) {
                if (o1 == null || o2 == null) {
                    return 0;
                }
                if (o1.getObject() instanceof DeviceWidgetBean && o2.getObject() instanceof DeviceWidgetBean) {
                    DeviceWidgetBean data1 = (DeviceWidgetBean) o1.getObject();
                    DeviceWidgetBean data2 = (DeviceWidgetBean) o2.getObject();
                    return data1.priority - data2.priority;
                } else return 0;
            }
        });
        notifyDataSetChanged();
    }

    /**
     * Removes only the first entry whose widget type equals item.type, matching by type rather
     * than by object identity. If nothing matches, the list is still re-sorted and refreshed.
     * Every entry's object is cast to DeviceWidgetBean while searching.
     */
    public void removeBean(DeviceWidgetBean item) {
        List<DeviceSectionEntity> data = getData();
        for (int i = 0; i < data.size(); i++) {
            DeviceWidgetBean bean=(DeviceWidgetBean)data.get(i).getObject();
            if (bean.type==item.type) {
                data.remove(i);
                break;
            }
        }
        // Same ascending-priority comparator as addData and removeAt.
        Collections.sort(data, new Comparator<DeviceSectionEntity>() {
            @Override
            public int compare(DeviceSectionEntity o1, DeviceSectionEntity o2) {
                if (o1 == null || o2 == null) {
                    return 0;
                }
                if (o1.getObject() instanceof DeviceWidgetBean && o2.getObject() instanceof DeviceWidgetBean) {
                    DeviceWidgetBean data1 = (DeviceWidgetBean) o1.getObject();
                    DeviceWidgetBean data2 = (DeviceWidgetBean) o2.getObject();
                    return data1.priority - data2.priority;
                } else return 0;
            }
        });
        notifyDataSetChanged();
    }
}
