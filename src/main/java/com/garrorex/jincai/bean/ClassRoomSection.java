/*
 * Wraps a ClassRoom as a SectionEntity row for a sectioned list. The two-argument constructor
 * makes a titled header, and the one-argument constructor makes an item row.
 */
package com.garrorex.jincai.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class ClassRoomSection extends SectionEntity<ClassRoom> {

    public ClassRoomSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public ClassRoomSection(ClassRoom classRoom) {
        super(classRoom);
    }
}
