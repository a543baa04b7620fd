import java.awt.Font;

//Fonte padrao da interface grafica
public class DefaultFont {
	public Font getFont(int estilo, float tamanho) {
		// deriveFont replaces the size 1, so fractional sizes such as 11.5f work.
		return new Font(Font.DIALOG, estilo, 1).deriveFont(tamanho);
	}
}
