/*
 * Draws a discrete legend of four marker icons (green cross, blue X, red rectangle, black
 * rectangle), each labeled with a threshold of 1, 2, 3 or 4 times the step size in percent. The
 * title text depends on the application's current navigation model and on the parent panel's
 * category, both read on every render. Subclasses only supply the parent panel and the step size
 * through their constructors; the layout is derived from a 10-pixel pad, a 16-pixel icon size and
 * the font height.
 */
package selvinia.Iterators.Widgets.PlotLegends.PlotLegendRenderers;

import Geom.Vec3;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;

import selvinia.DataStructures.NPPMVOR;
import selvinia.SELVINIAApp;
import selvinia.renderables.Renderable;
import selvinia.renderables._2D.RenderableBlackRectangle;
import selvinia.renderables._2D.RenderableBlueX;
import selvinia.renderables._2D.RenderableGreenCross;
import selvinia.renderables._2D.RenderableRedRectangle;

public abstract class PlotLegendRendererPercentage extends PlotLegendRenderer
{
    /**
     * Base percentage step; each marker's threshold is a whole multiple of it.
     */
    double preferredStepSize;

    /**
     * Takes effect on the next render, since thresholds are computed while drawing.
     */
    public void setPreferredPercentageStep(double x) { preferredStepSize = x; }
    
    @Override
    public void render(Graphics g)
    {
        int pad = 10;
        int iconSize = 16;
        g.drawString("Legend", 20, 20);
        g.setColor(new Color(255, 255, 255, 255));
        g.fillRect(pad, pad, parent.getWidth() - pad*2, parent.getHeight() - pad*2);

        FontMetrics fm = g.getFontMetrics();
        
        String s = "Percentage of ";
        // For an NPPMVOR model no category words are added; for any other model " Category " is
        // always added, followed by a numeral only when cat is CATI, CATII or CATIII, e.g.
        // "Percentage of  Category II Tolerences".
        if (!(SELVINIAApp.getSELVINIAView().navModel instanceof NPPMVOR))
        {
            s += " Category ";
            if (null != parent.cat)
            {
                switch (parent.cat)
                {
                    case CATI: s += "I ";
                        break;
                    case CATII: s += "II ";
                        break;
                    case CATIII: s += "III ";
                        break;
                    default:
                        break;
                }
            }
        }

        s += "Tolerences";
        
        // Prints panel width, title width and font height to standard output on every render.
        System.out.println(parent.getWidth() + " " + fm.stringWidth(s) + " " + fm.getHeight());

        g.setColor(Color.black);
        g.drawString(s, parent.getWidth()/2 - fm.stringWidth(s)/2, pad*2 + fm.getHeight()/2);

        // Frame around the four rows, starting just below the title; its height is five pads plus
        // five and a half text lines.
        g.drawRect(pad*2, fm.getHeight() + pad*3, parent.getWidth() - pad*4, (int)(pad * 5 + fm.getHeight() * 5.5));

        Renderable r = new RenderableGreenCross();

        // Rows sit two text lines apart at 2.5, 4.5, 6.5 and 8.5 line heights below three pads;
        // the icon is raised by half an icon and the label baseline by a quarter icon. With a
        // 16-pixel font the first icon is at y = 30 + 40 - 8 = 62 and its label baseline at 66.
        r.setPosition(new Vec3(pad*2+iconSize, (int)(pad*3 + fm.getHeight()*2.5 - iconSize/2), 0.0));
        r.render(g);
        // Boxing to Double supplies toString, so a step of 5 prints " > 5.0%".
        Double value = preferredStepSize;
        g.drawString(" > " + value.toString() + "%", (int)(pad*2+iconSize*1.5), (int)(pad*3 + fm.getHeight()*2.5 - iconSize/4));

        r = new RenderableBlueX();
        
        r.setPosition(pad*2+iconSize, (int)(pad*3 + fm.getHeight()*4.5) - iconSize/2);
        r.render(g);
        // Later rows use two, three and four times the step: a step of 5 gives 10.0, 15.0 and
        // 20.0.
        value = preferredStepSize * 2.0;
        g.drawString(" > " +value.toString() + "%", (int)(pad*2+iconSize*1.5), (int)(pad*3 + fm.getHeight()*4.5 - iconSize/4));

        r = new RenderableRedRectangle();

        r.setPosition(new Vec3 (pad*2+iconSize, (int)(pad*3 + fm.getHeight()*6.5) - iconSize/2, 0.0));
        r.render(g);
        value = preferredStepSize * 3.0;
        g.drawString(" > " + value.toString() + "%", (int)(pad*2+iconSize*1.5), (int)(pad*3 + fm.getHeight()*6.5 - iconSize/4));

        r = new RenderableBlackRectangle();

        r.setPosition(new Vec3(pad*2+iconSize, (int)(pad*3 + fm.getHeight()*8.5 - iconSize/2), 0.0));
        r.render(g);
        value = preferredStepSize * 4.0;
        g.drawString(" > " + value.toString() + "%", (int)(pad*2+iconSize*1.5), (int)(pad*3 + fm.getHeight()*8.5 - iconSize/4));
    }
}
