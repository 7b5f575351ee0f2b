/*
 * Keeps app-wide values on the Application object so every activity shares one instance: the
 * counter countOfNum, which can be set or incremented, TodayRecord, and addFlag, which
 * CustomModeActivity sets when a set is added. The values exist only in memory.
 */
package com.telrilia.home.pushup_trainer_lalasunshine;

import android.app.Application;

public class GlobalApplication extends Application {
    private int countOfNum;
    private int TodayRecord;
    private boolean addFlag;

    public int getCountOfNum() {
        return countOfNum;
    }

    public int getTodayRecord() {
        return TodayRecord;
    }

    public boolean getAddFlag() {
        return addFlag;
    }

    public void setCountOfNumPlus() {
        this.countOfNum++;
    }

    public void setCountOfNum(int countOfNum) {
        this.countOfNum = countOfNum;
    }

    public void setTodayRecord(int todayRecord) {
        TodayRecord = todayRecord;
    }

    public void setAddFlag(boolean addFlag) {
        this.addFlag = addFlag;
    }

}
