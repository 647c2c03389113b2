/*
 * Wraps the private SharedPreferences file named "QuizApp" and gives typed getters, setters and
 * add-methods for quiz and spin counters, notices, links, login state and other saved strings. No
 * values are kept in the object: each call opens the file by name through the stored Context, so
 * every instance built on the same app context reads and writes the same data. Setters write one
 * key and call commit(), which saves synchronously before returning. Add-methods read the current
 * value and store the sum, using the same default as the matching getter, so a first add starts
 * from that default.
 */
package com.belvivex.basicmoneyfnm;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefs {
    /**
     * Kept only so each call can open the preference file; nothing else is read from it.
     */
    private Context context;

    public AppPrefs(Context context) {
        this.context = context;
    }

    /**
     * Opened by name on every call instead of being held in a field, so each read sees the latest
     * committed state.
     */
    private SharedPreferences getPrefs() {
        return context.getSharedPreferences("QuizApp", Context.MODE_PRIVATE);
    }

    /**
     * Each call gives a fresh editor, so every setter below stages exactly one key and must commit
     * it on that same editor.
     */
    private SharedPreferences.Editor getEditor() {
        return getPrefs().edit();
    }
    /**
     * Returns "no" when no hash has ever been stored.
     */
    protected String getHash(){
     return  getPrefs().getString("hash","no");
    }
    /**
     * Counter under key "rightans", separate from the "rightanswer" counter read by
     * getRightAnswer.
     */
    protected int getRightAns(){
        return getPrefs().getInt("rightans",0);
    }
    protected String getAnswer(){
        return  getPrefs().getString("anser","a");
    }
    protected int getRightAnswer(){
    return getPrefs().getInt("rightanswer",0);
    }
    /**
     * Default 1 matches the starting value that addScart adds to.
     */
    protected int getScart(){
        return getPrefs().getInt("scart", 1);
    }
    /**
     * Default 10 matches the starting value that addSavesloat adds to.
     */
    protected int getSavesloat(){
       return getPrefs().getInt("savesloat", 10);
    }
    protected int getSavetaskNo(){
        return getPrefs().getInt("savetask_no", 1);
    }
    protected String getSaveUrl(){
        return getPrefs().getString("saveurl", "https://www.materialui.co/");
    }
    protected String getSaveUrlCode(){
        return getPrefs().getString("saveurlcode", "00381728");
    }
    protected int getWrongAnswer(){
        return getPrefs().getInt("wronganswer", 0);
    }
    /**
     * commit() returns whether the write succeeded, but the result is dropped here and in every
     * other writer.
     */
    protected void setApps(String message) {
        getEditor().putString("apps", message).commit();
    }
    protected void setEmail(String message) {
        getEditor().putString("email", message).commit();
    }
    protected void setTelegram(String message){
        getEditor().putString("telegrame", message).commit();
    }
    protected void setYoutube(String message){
        getEditor().putString("youutube", message).commit();
    }
    protected void setBonusNotice(String message){
        getEditor().putString("bonus_notich", message).commit();
    }
    protected void setFreeQuizNotice(String message){
        getEditor().putString("free_quiz_notice", message).commit();
    }
    protected void setFreeSpinNotice(String message){
        getEditor().putString("free_spin_notice", message).commit();
    }
    protected void setSaveIp(String message){
        getEditor().putString("save_ip", message).commit();
    }

    protected void setSaveMathQuiz(String message){
        getEditor().putString("save_math_quiz", message).commit();
    }
    protected void setSaveNotice(String message){
        getEditor().putString("save_notic", message).commit();
    }
    protected void setPostNo(int number){
        getEditor().putInt("postno",number).commit();
    }
    /**
     * Read, add and write: on a fresh file addQuizAvailable(3) reads the default 0 and stores 3,
     * and a negative number lowers the count.
     */
    protected void addQuizAvailable(int number){
        getEditor().putInt("save_quiz_available",getPrefs().getInt("save_quiz_available",0)+number).commit();
    }
    protected void addQuizComplete(int number){
        getEditor().putInt("save_quiz_complete",getPrefs().getInt("save_quiz_complete",0)+number).commit();
    }
    protected void setQuizWinRate(String message){
        getEditor().putString("save_quiz_win_rate", message).commit();
    }

    protected void addAvailableSpin(int number){
        getEditor().putInt("save_available_spin",getPrefs().getInt("save_available_spin",0)+number).commit();
    }

    /**
     * Together with isLoggedIn, this is the only boolean key, and it reads false until set.
     */
    protected void setLoggedIn(boolean logged){
        getEditor().putBoolean("logged_in", logged).commit();
    }

    protected void addSpinComplete(int number){
        getEditor().putInt("save_spin_complete",getPrefs().getInt("save_spin_complete",0)+number).commit();
    }

    protected String getEmail() {
        return getPrefs().getString("email", "not found");
    }
    /**
     * Stored under "password" as plain text in the same preference file as everything else.
     */
    protected void setPassword(String message) {
        getEditor().putString("password", message).commit();
    }
    protected String getPassword() {
        return getPrefs().getString("password", "not found");
    }
    protected void setSpinWinRate(String message){
        getEditor().putString("save_spin_win_rate", message).commit();
    }

    protected boolean isLoggedIn() {
        return getPrefs().getBoolean("logged_in", false);
    }
    protected void addWatchAds(int number){
        getEditor().putInt("save_watchads",getPrefs().getInt("save_watchads",0)+number).commit();
    }
    protected void setSpinWine(String message){
        getEditor().putString("spinwine", message).commit();
    }

    protected String getTask() {
        return getPrefs().getString("task", "Null");
    }
    protected void setCountry(String message) {
        getEditor().putString("country", message).commit();
    }
    protected String getTelegram() {
        return getPrefs().getString("telegrame", "http://gogole.com/");
    }

    protected void setHash(String message) {
        getEditor().putString("hash", message).commit();
    }
    protected String getYoutube() {
        return getPrefs().getString("youutube", "http://youtube.com/");
    }
    /**
     * Adds to "rightans"; addRightAnswer changes the separate "rightanswer" key, so each counter
     * must be paired with its own getter.
     */
    protected void addRightAns(int number) {
        getEditor().putInt("rightans",getPrefs().getInt("rightans",0)+number).commit();
    }
    protected String getAdcolonyAppId() {
        return getPrefs().getString("save_adcolonyappsid", "00");
    }
    protected void setAnswer(String message) {
        getEditor().putString("anser", message).commit();
    }
    protected String getAdcolonyZoneId() {
        return getPrefs().getString("save_adcolonyzoneid", "00");
    }
    protected void setDescription(String message) {
        getEditor().putString("description", message).commit();
    }
    protected String getBonusNotice(){
        return getPrefs().getString("bonus_notich", "00");
    }
    protected void addRightAnswer(int answer){
        getEditor().putInt("rightanswer",getPrefs().getInt("rightanswer",0)+answer).commit();
    }
    protected String getFreeQuizNotice(){
        return getPrefs().getString("free_quiz_notice", "00");
    }
    /**
     * Starts from default 1, so addScart(2) on a fresh file stores 3.
     */
    protected void addScart(int number){
        getEditor().putInt("scart", getPrefs().getInt("scart", 1)+number).commit();
    }
    protected String getFreeSpinNotice(){
        return getPrefs().getString("free_spin_notice", "00");
    }
    /**
     * Starts from default 10, so addSavesloat(5) on a fresh file stores 15, which getSavesloat
     * then returns.
     */
    protected void addSavesloat(int number){
        getEditor().putInt("savesloat", getPrefs().getInt("savesloat", 10)+number).commit();
    }
    protected String getSaveIp(){
        return getPrefs().getString("save_ip", "BD");
    }
    /**
     * Starts from default 1 like getSavetaskNo, and the sum wraps around as Java int arithmetic if
     * it passes Integer.MAX_VALUE.
     */
    protected void addSavetaskNo(int number){
        getEditor().putInt("savetask_no", getPrefs().getInt("savetask_no", 1)+number).commit();
    }
    protected String getSaveMathQuiz(){
        return getPrefs().getString("save_math_quiz", "A");
    }
    protected void setSaveUrl(String message){
        getEditor().putString("saveurl", message).commit();
    }

    protected String getSaveNotice(){
        return getPrefs().getString("save_notic", "00");
    }
    protected void setSaveUrlCode(String message){
        getEditor().putString("saveurlcode", message).commit();
    }
    /**
     * Holds the list index that NewsAdapter writes when a news title is tapped, and is 0 before
     * any tap.
     */
    protected int getPostNo(){
        return getPrefs().getInt("postno",0);
    }
    protected void addWrongAnswer(int number){
        getEditor().putInt("wronganswer", getPrefs().getInt("wronganswer", 0)+number).commit();
    }

    protected int getQuizAvailable(){
        return getPrefs().getInt("save_quiz_available",0);
    }

    protected int getQuizComplete(){
        return getPrefs().getInt("save_quiz_complete",0);
    }
    protected String getQuizWinRate(){
        // Win rates are kept as strings, not numbers, so callers must parse them, and the default
        // here is "0.01".
        return getPrefs().getString("save_quiz_win_rate", "0.01");
    }

    protected int getAvailableSpin(){
        return getPrefs().getInt("save_available_spin",0);
    }

    protected int getSpinComplete(){
        return getPrefs().getInt("save_spin_complete",0);
    }
    protected String getSpinWinRate(){
        // Unlike getQuizWinRate, this default is "A", which is not numeric.
        return getPrefs().getString("save_spin_win_rate", "A");
    }
    protected int getWatchAds(){
        return getPrefs().getInt("save_watchads",0);
    }
    protected String getSpinWine() {
        return getPrefs().getString("spinwine", "00");
    }
    protected String getCategory() {
        return getPrefs().getString("catagory", "bangladesh");
    }
    protected String getCountry() {
        return getPrefs().getString("country", "BD");
    }


}
