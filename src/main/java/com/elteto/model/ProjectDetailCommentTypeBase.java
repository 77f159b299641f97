package com.elteto.model;

/**
 * Common base of the rows of the project review list; type is the row type (1 summary, 2 filter, 0
 * review).
 */
public class ProjectDetailCommentTypeBase {
    public int type;
}
