/*
 * Models the matches reply so that Gson can fill it by reflection. The capitalised field names
 * must equal the JSON keys, because no annotations rename them. RESULTS holds one MatchesValues
 * per member, and each member is split into sections; a section missing from the reply leaves its
 * field null. Numeric codes are boxed Integers, so an absent key reads as null, while a sent 0
 * reads as 0. The getters only return the fields.
 */
package com.melbera.model.api.entity;

import java.util.ArrayList;

/**
 * The matches reply of the server, as gson reads it: one MatchesValues per member, in groups named as the reply
 * names them. Codes are numbers that LocalData turns into labels; 0 means not given.
 */
public class MatchesListParser {
    /**
     * Null, not empty, when the reply has no RESULTS key; HomeScreenNew.parseMatches turns that
     * into an empty list.
     */
    public ArrayList<MatchesValues> RESULTS;

    /**
     * ChatWindowActivity.open reads BASIC and PHOTO with safe calls, so a member lacking either
     * section still opens a chat, with null extras.
     */
    public static class MatchesValues {
        public Basic BASIC;
        public Photo PHOTO;
        public Religious RELIGIOUS;
        public Location LOCATION;
        public Professional PROFESSIONAL;
        public Family FAMILY;
        public OtherInfo OTHERINFO;
        public AboutMe ABOUTME;

        public Basic getBASIC() {
            return BASIC;
        }

        public Photo getPHOTO() {
            return PHOTO;
        }

        public Religious getRELIGIOUS() {
            return RELIGIOUS;
        }

        public Location getLOCATION() {
            return LOCATION;
        }

        public Professional getPROFESSIONAL() {
            return PROFESSIONAL;
        }

        public Family getFAMILY() {
            return FAMILY;
        }

        public OtherInfo getOTHERINFO() {
            return OTHERINFO;
        }

        public AboutMe getABOUTME() {
            return ABOUTME;
        }

        public static class Basic {
            public String ID;
            public String NAME;
            /**
             * ID and AGE are strings in the reply, so the chat extras carry them as text, such as
             * "M1001" and "27" in HomeScreenTest.
             */
            public String AGE;
            /**
             * HEIGHT arrives as a plain number; text such as 5ft 5in is produced only when a card
             * is filled.
             */
            public Integer HEIGHT;
            public String GENDER;
            /**
             * These habit and status values are codes for LocalData tables and are null when the
             * key is absent.
             */
            public Integer EATINGHABITS;
            public Integer MARITALSTATUS;
            public Integer SMOKINGHABITS;
            public Integer DRINKINGHABITS;

            public String getID() {
                return ID;
            }

            public String getNAME() {
                return NAME;
            }

            public String getAGE() {
                return AGE;
            }

            public Integer getHEIGHT() {
                return HEIGHT;
            }

            public String getGENDER() {
                return GENDER;
            }

            public Integer getEATINGHABITS() {
                return EATINGHABITS;
            }

            public Integer getMARITALSTATUS() {
                return MARITALSTATUS;
            }

            public Integer getSMOKINGHABITS() {
                return SMOKINGHABITS;
            }

            public Integer getDRINKINGHABITS() {
                return DRINKINGHABITS;
            }
        }

        public static class Photo {
            /**
             * Nothing keeps PHOTOCOUNT in step with PHOTOURL. ChatWindowActivity takes the first
             * URL with getOrNull, so an empty or missing list yields a null image extra.
             */
            public Integer PHOTOCOUNT;
            public ArrayList<String> PHOTOURL;

            public Integer getPHOTOCOUNT() {
                return PHOTOCOUNT;
            }

            public ArrayList<String> getPHOTOURL() {
                return PHOTOURL;
            }
        }

        public static class Religious {
            public Integer SECT;
            public Integer PRACTICERELIGION;
            public Integer READQURAN;

            public Integer getSECT() {
                return SECT;
            }

            public Integer getPRACTICERELIGION() {
                return PRACTICERELIGION;
            }

            public Integer getREADQURAN() {
                return READQURAN;
            }
        }

        public static class Location {
            /**
             * CITY and COUNTRY are plain text, while NATIONALITY, RESIDENTSTATUS and RELOCATE are
             * codes.
             */
            public String CITY;
            public String COUNTRY;
            public Integer NATIONALITY;
            public Integer RESIDENTSTATUS;
            public Integer RELOCATE;

            public String getCITY() {
                return CITY;
            }

            public String getCOUNTRY() {
                return COUNTRY;
            }

            public Integer getNATIONALITY() {
                return NATIONALITY;
            }

            public Integer getRESIDENTSTATUS() {
                return RESIDENTSTATUS;
            }

            public Integer getRELOCATE() {
                return RELOCATE;
            }
        }

        public static class Professional {
            public Integer OCCUPATION;
            /**
             * Free text that sits beside the OCCUPATION code.
             */
            public String OCCUPATIONINDETAIL;
            public Integer EDUCATION;

            public Integer getOCCUPATION() {
                return OCCUPATION;
            }

            public String getOCCUPATIONINDETAIL() {
                return OCCUPATIONINDETAIL;
            }

            public Integer getEDUCATION() {
                return EDUCATION;
            }
        }

        public static class Family {
            public Integer ETHNICITY;

            public Integer getETHNICITY() {
                return ETHNICITY;
            }
        }

        public static class OtherInfo {
            public Integer ONLINESTATUS;
            /**
             * ENTRYTYPE and SEEKMRG arrive as strings, unlike the coded Integer fields around
             * them.
             */
            public String ENTRYTYPE;
            public String SEEKMRG;

            public Integer getONLINESTATUS() {
                return ONLINESTATUS;
            }

            public String getENTRYTYPE() {
                return ENTRYTYPE;
            }

            public String getSEEKMRG() {
                return SEEKMRG;
            }
        }

        public static class AboutMe {
            /**
             * May be missing; the second sample card in HomeScreenTest then shows a fallback
             * sentence instead.
             */
            public String PROFILEDESCRIPTION;

            public String getPROFILEDESCRIPTION() {
                return PROFILEDESCRIPTION;
            }
        }
    }
}
