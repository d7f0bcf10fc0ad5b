/*
 * Static question-paper tables: five papers, each with a title, a set count and three parallel
 * arrays of set titles, question resource names and per-set question counts; Options passes the
 * titles on as Subject extras.
 */
package com.soltevel.busmaths;

// Question paper configuration used by the Options page.
public class QPConfig {
    public static int ALL_QUES_COUNT = 1004;

    // First Question paper categorization
    public static int QP_COUNT_1 = 10;
    public static String QP_TITLE_1 = "Business Maths-1";
    /**
     * Index i in QTitle_1, resQP_1 and qCount_1 describes one set, so the three arrays keep the
     * same length, which QP_COUNT_1 matches (10).
     */
    public static String[] QTitle_1 = {"Set-1","Set-2","Set-3","Set-4","Set-5","Set-6","Set-7","Set-8","Set-9","Set-10"};
    public static String[] resQP_1 = {"busmath_set1","busmath_set2","busmath_set3","busmath_set4","busmath_set5","busmath_set6","busmath_set7","busmath_set8","busmath_set9","busmath_set10"};
    public static String[] qCount_1 = {"10","10","10","10","10","10","10","10","10","10"};
    // Second Question paper
    public static String QP_TITLE_2 = "Business Maths-2";
    public static int QP_COUNT_2 = 10;
    public static String[] QTitle_2 = {"Set-11","Set-12","Set-13","Set-14","Set-15","Set-16","Set-17","Set-18","Set-19","Set-20"};
    public static String[] resQP_2 = {"busmath_set11","busmath_set12","busmath_set13","busmath_set14","busmath_set15","busmath_set16","busmath_set17","busmath_set18","busmath_set19","busmath_set20"};
    public static String[] qCount_2 = {"10","10","10","10","10","10","10","10","10","10"};
    // Third Question paper
    public static String QP_TITLE_3 = "Business Maths-3";
    public static int QP_COUNT_3 = 10;
    public static String[] QTitle_3 = {"Set-21","Set-22","Set-23","Set-24","Set-25","Set-26","Set-27","Set-28","Set-29","Set-30"};
    public static String[] resQP_3 = {"busmath_set21","busmath_set22","busmath_set23","busmath_set24","busmath_set25","busmath_set26","busmath_set27","busmath_set28","busmath_set29","busmath_set30"};
    public static String[] qCount_3 = {"10","10","10","10","10","10","10","10","10","10"};
    // Fourth Question paper
    public static String QP_TITLE_4 = "Statistics-1";
    public static int QP_COUNT_4 = 10;
    public static String[] QTitle_4 = {"Set-31","Set-32","Set-33","Set-34","Set-35","Set-36","Set-37","Set-38","Set-39","Set-40"};
    /**
     * Display titles and resource names are independent: here "Set-33" maps to busstat_set1, not
     * to a busmath resource.
     */
    public static String[] resQP_4 = {"busmath_set31","busmath_set32","busstat_set1","busstat_set2","busstat_set3","busstat_set4","busstat_set5","busstat_set6","busstat_set7","busstat_set8"};
    public static String[] qCount_4 = {"10","10","10","10","10","10","10","10","10","10"};

    // Fifth Question paper
    public static String QP_TITLE_5 = "Statistics-2";
    /**
     * A single set, so each of its three arrays holds exactly one entry.
     */
    public static int QP_COUNT_5 = 1;
    public static String[] QTitle_5 = {"Set-41"};
    public static String[] resQP_5 = {"busstat_set9"};
   public static String[] qCount_5 = {"10"};

    /**
     * Holds references to the five resQP arrays taken at class initialization, in paper order;
     * reassigning a resQP field later would not change this table, though editing an element would
     * show through.
     */
    public static String [][] RandPick = {resQP_1, resQP_2,resQP_3, resQP_4,resQP_5};
}
