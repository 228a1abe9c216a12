/*
 * Groups workout types into the list shown on the watch and the lists it is built from.
 */
package com.cyrolor.devices.bo;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class SportTypeBean implements Serializable {

    public List<SportTypeBeanItem> shownList; // fixed+more
    public List<SportTypeBeanItem> fixedList; // 唯一不能删除的
    public List<SportTypeBeanItem> moreList;  // 肯定已经选择了的
    public List<SportTypeBeanItem> allOtherList; // 除开fixed以外的全部

    public static class SportTypeBeanItem implements Serializable {

        public String name;

        public int id;

        public int priority;

        /**
         * Items are equal by id alone, so name and priority are ignored and list lookups such as
         * contains or remove match any item with the same id.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            SportTypeBeanItem that = (SportTypeBeanItem) o;
            return id == that.id;
        }

        @Override
        public int hashCode() {
            return Objects.hash(id);
        }
    }
}
