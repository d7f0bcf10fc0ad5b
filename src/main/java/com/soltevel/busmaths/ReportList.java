package com.soltevel.busmaths;

// The finished quizzes that ExamPage recorded: title, score out of count and date, a line each.
public class ReportList extends FavoriteList {
    public ReportList() {
        title = "Reports";
        file = ExamPage.REPORTS;
    }
}
