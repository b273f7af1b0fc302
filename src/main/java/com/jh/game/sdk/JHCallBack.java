package com.jh.game.sdk;

/**
 * Results of the SDK calls, delivered to the game (MainActivity).
 */
public interface JHCallBack {
    void InitResults();

    void LoginResults(boolean results, String LoginJsonResults, int Code, String msg);

    void LogoutResults();

    void ExitResults(boolean support);

    void PayResults(int results, String PayJsonResults, String msg);
}
