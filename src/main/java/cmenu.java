/*
 * Test frame listing eight menu items, test1 to test8, in one column; main shows it.
 */
import java.awt.GridLayout;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;

public class cmenu extends JFrame{
    public static void main(String args[]) {
        cmenu f = new cmenu();
        f.show();
    }
    public cmenu() {
        JMenuItem[] mi1 = new JMenuItem[8];
        String[] str = {"test1", "test2", "test3", "test4", "test5", "test6", "test7", "test8"};
        JPanel p = new JPanel();
        setContentPane(p);
        p.setLayout(new GridLayout(0, 1));
        // The bound 8 must match the lengths of both mi1 and str.
        for(int i = 0;i<8;i ++) {
            mi1[i] = new JMenuItem(str[i]);
            p.add(mi1[i]);
        }
        pack();
    }
}
