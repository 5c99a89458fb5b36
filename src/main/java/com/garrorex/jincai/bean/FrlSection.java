/*
 * Wraps a ChildMusic as a SectionEntity row. The two-argument constructor makes a header row
 * carrying a title, and the one-argument constructor makes an item row.
 */
package com.garrorex.jincai.bean;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.garrorex.jincai.database.dbbean.ChildMusic;

public class FrlSection extends SectionEntity<ChildMusic> {

    public FrlSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public FrlSection(ChildMusic childMusic) {
        super(childMusic);
    }
}
