/*
 * Wrapper that extends BaseWebEntity and adds a list of ServerSportSummaryEntity items under data,
 * with a plain getter and setter.
 */
package com.cyrolor.data.model.entity;

import java.util.List;

public class SJServerSportSummaryEntity extends BaseWebEntity {
    private List<ServerSportSummaryEntity> data;

    public List<ServerSportSummaryEntity> getData() {
        return data;
    }

    public void setData(List<ServerSportSummaryEntity> data) {
        this.data = data;
    }

}
