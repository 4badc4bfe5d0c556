/*
 * Shows text centred in an AWT frame titled Message with an OK button below; pressing OK or
 * closing the window disposes it.
 */
package RVLS;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Frame;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

/** A small window that shows a text until the user presses OK or closes it. */
public class message extends Frame {
    public message(String text) {
        super("Message");
        add(new Label(text,Label.CENTER),BorderLayout.CENTER);
        Button ok = new Button("OK");
        ok.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
        add(ok,BorderLayout.SOUTH);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                dispose();
            }
        });
        // pack sizes the frame to its contents; the constructor does not show it, so the caller
        // must.
        pack();
    }
}
