/*
 * Immutable team-member record whose seven fields are assigned once in the constructor; avatar is
 * an int, and the four position strings and the resume may be null.
 */
package com.elteto.model;

public class TeamModel {
    public final int avatar;
    public final String name,position1,position2,position3,position4,resume;

    public TeamModel(int avatar, String name, String position1, String position2, String position3, String position4, String resume) {
        this.avatar = avatar;
        this.name = name;
        this.position1 = position1;
        this.position2 = position2;
        this.position3 = position3;
        this.position4 = position4;
        this.resume = resume;
    }
}
