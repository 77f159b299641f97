/*
 * Data holders for a project survey response: the appContentResponse field carries a
 * ProjectSurveyBean with one integer per category plus a nullable average, and a ListBean with one
 * list of question entries per category. Each entry carries a question, an integer score and type,
 * and a list of MarkBean value/score string pairs. All nested types are plain fields with getters
 * and setters, with no validation or copying. A holder reads its data by walking from
 * appContentResponse down to projectSurvey or list, and then to the per-category lists.
 */
package com.elteto.model;

import android.graphics.drawable.Drawable;

import com.elteto.model.base.BaseModel;

import java.util.List;

/**
 * Root of the survey response; appContentResponse stays null until the setter is called, so
 * callers walking down the tree must check it first.
 */
public class ProjectDetailSurveyNetModel extends BaseModel {
    private AppContentResponseBean appContentResponse;

    public AppContentResponseBean getAppContentResponse() {
        return appContentResponse;
    }

    public void setAppContentResponse(AppContentResponseBean appContentResponse) {
        this.appContentResponse = appContentResponse;
    }

    /**
     * A single mark option; both value and score are kept as String, unlike the int score on
     * Parent and Bean, so any arithmetic needs parsing first.
     */
    public static class MarkBean {
        private String value;
        private String score;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }
    }

    /**
     * Public-field holder that pairs a text value with an Android Drawable and an int score;
     * nothing in this file creates or reads it.
     */
    public static class Parent {
        public String value;
        public Drawable drawable;
        public int score;
    }

    /**
     * Groups the summary scores (projectSurvey) and the per-category question lists (list); either
     * can be null when it has not been set.
     */
    public static class AppContentResponseBean {
        private ProjectSurveyBean projectSurvey;
        private ListBean list;

        public ListBean getList() {
            return list;
        }

        public void setList(ListBean list) {
            this.list = list;
        }

        public ProjectSurveyBean getProjectSurvey() {
            return projectSurvey;
        }

        public void setProjectSurvey(ProjectSurveyBean projectSurvey) {
            this.projectSurvey = projectSurvey;
        }

        /**
         * Summary with one int per category; int fields default to 0 when unset, so a zero score
         * cannot be told apart from a missing one.
         */
        public static class ProjectSurveyBean {
            private String lastUpdateDate;
            private int product;
            private int id;
            private int sort;
            private int token;
            private int social;
            private int company;
            private int community;
            private int adviser;
            private int team;
            private int channel;
            /**
             * A boxed Float, so it can be null; assigning getAverage() straight to a float unboxes
             * it and throws NullPointerException when the value is absent.
             */
            private Float average;

            public String getLastUpdateDate() {
                return lastUpdateDate;
            }

            public void setLastUpdateDate(String lastUpdateDate) {
                this.lastUpdateDate = lastUpdateDate;
            }

            public int getProduct() {
                return product;
            }

            public void setProduct(int product) {
                this.product = product;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getSort() {
                return sort;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public int getToken() {
                return token;
            }

            public void setToken(int token) {
                this.token = token;
            }

            public int getSocial() {
                return social;
            }

            public void setSocial(int social) {
                this.social = social;
            }

            public int getCompany() {
                return company;
            }

            public void setCompany(int company) {
                this.company = company;
            }

            public int getCommunity() {
                return community;
            }

            public void setCommunity(int community) {
                this.community = community;
            }

            public int getAdviser() {
                return adviser;
            }

            public void setAdviser(int adviser) {
                this.adviser = adviser;
            }

            public int getTeam() {
                return team;
            }

            public void setTeam(int team) {
                this.team = team;
            }

            public int getChannel() {
                return channel;
            }

            public void setChannel(int channel) {
                this.channel = channel;
            }

            public Float getAverage() {
                return average;
            }

            public void setAverage(Float average) {
                this.average = average;
            }
        }

        /**
         * Eight parallel lists of Bean, one per category. This class has a consultant list but no
         * adviser list, while ProjectSurveyBean has an adviser field but no consultant one, so
         * matching the two classes by name leaves those two unpaired.
         */
        public static class ListBean {
            private List<Bean> team;
            private List<Bean> channel;
            private List<Bean> product;
            private List<Bean> community;
            private List<Bean> consultant;
            private List<Bean> company;
            private List<Bean> token;
            private List<Bean> social;

            /**
             * Returns the stored list itself, so changes made by the caller show up in this model,
             * and the result is null if nothing was set.
             */
            public List<Bean> getProduct() {
                return product;
            }

            public void setProduct(List<Bean> product) {
                this.product = product;
            }

            public List<Bean> getToken() {
                return token;
            }

            public void setToken(List<Bean> token) {
                this.token = token;
            }

            public List<Bean> getSocial() {
                return social;
            }

            public void setSocial(List<Bean> social) {
                this.social = social;
            }

            public List<Bean> getCompany() {
                return company;
            }

            public void setCompany(List<Bean> company) {
                this.company = company;
            }

            public List<Bean> getConsultant() {
                return consultant;
            }

            public void setConsultant(List<Bean> consultant) {
                this.consultant = consultant;
            }

            public List<Bean> getCommunity() {
                return community;
            }

            public void setCommunity(List<Bean> community) {
                this.community = community;
            }

            public List<Bean> getTeam() {
                return team;
            }

            public void setTeam(List<Bean> team) {
                this.team = team;
            }

            public List<Bean> getChannel() {
                return channel;
            }

            public void setChannel(List<Bean> channel) {
                this.channel = channel;
            }

            /**
             * One question entry: question text, an int score, an int type and the mark options
             * that can be chosen for it.
             */
            public static class Bean {
                private List<MarkBean> mark;
                private String question;
                private int score;
                private int type;

                public int getScore() {
                    return score;
                }

                public void setScore(int score) {
                    this.score = score;
                }

                public String getQuestion() {
                    return question;
                }

                public void setQuestion(String question) {
                    this.question = question;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public List<MarkBean> getMark() {
                    return mark;
                }

                public void setMark(List<MarkBean> mark) {
                    this.mark = mark;
                }
            }
        }
    }
}
