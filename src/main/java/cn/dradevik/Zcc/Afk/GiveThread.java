/*
 * Runs one background loop per enabled residence. Until Main.Stop is set, each pass pays every
 * tracked player whose residence key matches and then sleeps.
 */
package cn.dradevik.Zcc.Afk;

import java.util.Map;

import org.bukkit.entity.Player;

public class GiveThread extends Thread{
    String resName;
    AfkInfo afkInfo;
    public GiveThread(String resName,AfkInfo afkInfo){
        this.resName = resName;
        this.afkInfo = afkInfo;
    }

    public String getResName() {
        return resName;
    }

    @Override
    public void run() {
        while(!Main.Stop){
            for(Map.Entry<Player, AfkInfo> playerAfkInfoEntry : Main.resPlayer.entrySet()){
                if (playerAfkInfoEntry.getValue().getConfigKey().equals(getResName())){
                    playerAfkInfoEntry.getValue().onGive();
                }
            }

            try {
                // The interval is reread from config each pass and clamped to at least one second:
                // sleep 0 gives 1000 ms and sleep 5 gives 5000 ms.
                Thread.sleep((afkInfo.getSleep() <= 0 ? 1 : afkInfo.getSleep()) * 1000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
