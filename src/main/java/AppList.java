import java.io.File;

import javax.swing.DefaultListModel;

//Gera o APPLIST.TXT, a lista das aplicacoes na ordem da lista
public class AppList {
	public static void GeraAppList(DefaultListModel aplicacoes, String pasta) {
		StringBuilder sb = new StringBuilder();
		for(int i = 0; i < aplicacoes.size(); i++) {
			Aplicacao ap = (Aplicacao)aplicacoes.getElementAt(i);
			// One line per application, in list order, for example "UM = Um" followed by CRLF.
			sb.append(ap.getDiretorio()).append(" = ").append(ap.getTitulo()).append("\r\n");
		}
		Estrutura.gravaTexto(new File(pasta, "APPLIST.TXT"), sb.toString());
	}
}
