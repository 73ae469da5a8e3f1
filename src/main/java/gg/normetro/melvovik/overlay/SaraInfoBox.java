package gg.normetro.melvovik.overlay;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.melvovik.SquireMelvovik;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;

import melvovik.tasks.PrayerPredictor;
import melvovik.tasks.NpcTracker;

public class SaraInfoBox extends OverlayPanel {

    private final SquireMelvovik plugin;
    private final TaskManager taskManager;
    private final NpcTracker npcTracker;
    private final PrayerPredictor prayerPredictor;

    // Encoded overlay labels
    private static String[] labels;

    static {
        initLabels();
    }

    private static void initLabels() {
        labels = new String[] {
                decodeXor(
                        "KjMeDz8cYiYDIQ8tHQ8m",
                        "yBkfM"
                ),
                decrypt(
                        "dP9aEkPO3GLriqKUqfolCDFkGJ/MPdTK",
                        "dFHfn"
                ),
                decodeXor(
                        "MwVvBwIVBg==",
                        "zkOum"
                ),
                decodeXor(
                        "AjM7AD0=",
                        "IZWlN"
                ),
                decodeXor(
                        "Fw8QBw==",
                        "CnclS"
                ),
                decrypt(
                        "JnmTQrYGG4U=",
                        "iXzxz"
                )
        };
    }

    @Inject
    public SaraInfoBox(SquireMelvovik plugin, NpcTracker npcTracker, PrayerPredictor prayerPredictor) {
        this.plugin = plugin;
        this.npcTracker = npcTracker;
        this.prayerPredictor = prayerPredictor;
        this.taskManager = plugin.getManager();
        setPosition(OverlayPosition.TOP_LEFT);
    }

    /**
     * This method will return the DES-decrypted String of the specified Base64 text string.
     */
    private static String decrypt(String text, String key) {
        try {
            byte[] keyBytes = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            byte[] desKey = Arrays.copyOf(keyBytes, 0x8);
            SecretKeySpec secretKey = new SecretKeySpec(desKey, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            byte[] cipherText = Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(cipherText), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * This method will return an XOR String of the specified Base64 data.
     */
    private static String decodeXor(String data, String key) {
        data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] keyArr = key.toCharArray();
        int i = 0;
        for (char c : data.toCharArray()) {
            sb.append((char) (c ^ keyArr[i++ % keyArr.length]));
        }
        return String.valueOf(sb);
    }

    @Override
    public Dimension render(Graphics2D graphics) {
        if (plugin.isPaintDisabled())
            return null;
        // Panel padding
        panelComponent.setBorder(new Rectangle(0xA, 0xA, 0xA, 0xA));

        // Add the title
        panelComponent.getChildren().add(TitleComponent.builder().color(ColorScheme.BRAND_ORANGE).text(labels[0x0])
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(labels[0x1])
                .right(String.valueOf(npcTracker.isTargetAnimating()))
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(labels[0x2])
                .right(String.valueOf(npcTracker.isPlayerInArea()))
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(labels[0x3])
                .right(String.valueOf(npcTracker.getDespawnCount()))
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(labels[0x4])
                .right(taskManager.getCurrentTask())
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(labels[0x5])
                .right(String.valueOf(plugin.getEnabled()))
                .build());

        return super.render(graphics);
    }
}
