import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.swing.DefaultListModel;
import javax.swing.JOptionPane;

//Gera, na pasta escolhida, a pasta APPS com uma pasta por aplicacao, seus arquivos e o INSTALL.CNF
public class Estrutura {
	private File pastaApps;
	private DefaultListModel aplicacoes;

	public Estrutura(String pasta, DefaultListModel aplicacoes) {
		this.pastaApps = new File(pasta, "APPS");
		this.aplicacoes = aplicacoes;
	}

	//Cria APPS/<diretorio> de cada aplicacao e copia nela os seus arquivos
	public void criaEstrutura() {
		for(int i = 0; i < aplicacoes.size(); i++) {
			Aplicacao ap = (Aplicacao)aplicacoes.getElementAt(i);
			File dir = new File(pastaApps, ap.getDiretorio());
			// The result is unchecked. An existing folder is reused, and if creation fails, each
			// copy below reports an error.
			dir.mkdirs();
			for(int j = 0; j < ap.getTotalArquivos(); j++) {
				File arquivo = new File(ap.getArquivo(j));
				try {
					// Only the file name is kept, so same-named files from different folders end
					// as one file: the last one copied.
					Files.copy(arquivo.toPath(), new File(dir, arquivo.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
				} catch(IOException ex) {
					// A failed copy is reported and skipped. The remaining files and applications
					// are still copied.
					JOptionPane.showMessageDialog(null, "Erro ao copiar o arquivo " + arquivo.getPath() + "!", "Erro", JOptionPane.ERROR_MESSAGE);
				}
			}
		}
	}

	//Grava o script APPS/<diretorio>/INSTALL.CNF de cada aplicacao
	public void criaINSTALLCNF() {
		for(int i = 0; i < aplicacoes.size(); i++) {
			Aplicacao ap = (Aplicacao)aplicacoes.getElementAt(i);
			StringBuilder sb = new StringBuilder();
			sb.append("TITLE = ").append(ap.getTitulo()).append("\r\n");
			sb.append("AUTHOR = ").append(ap.getAutor()).append("\r\n");
			// Each line becomes its own DESCRIPTION entry. An empty description still yields one
			// empty entry, and trailing breaks are dropped.
			String[] linhas = ap.getDescricao().split("\n");
			for(int j = 0; j < linhas.length; j++)
				sb.append("DESCRIPTION = ").append(linhas[j]).append("\r\n");
			sb.append("DIRECTORY = ").append(ap.getDiretorio()).append("\r\n");
			sb.append("EXECUTABLE = ").append(ap.getExecutavel()).append("\r\n");
			for(int j = 0; j < ap.getTotalArquivos(); j++)
				sb.append("FILE = ").append(new File(ap.getArquivo(j)).getName()).append("\r\n");
			// Written into the folder criaEstrutura creates, so that must run first or the write
			// fails with an error dialog.
			gravaTexto(new File(new File(pastaApps, ap.getDiretorio()), "INSTALL.CNF"), sb.toString());
		}
	}

	//Grava o texto no arquivo; um erro de E/S e mostrado ao usuario
	static void gravaTexto(File arquivo, String texto) {
		// FileWriter uses the platform default charset and replaces an existing file.
		try (FileWriter fw = new FileWriter(arquivo)) {
			fw.write(texto);
		} catch(IOException ex) {
			JOptionPane.showMessageDialog(null, "Erro ao gravar o arquivo " + arquivo.getPath() + "!", "Erro", JOptionPane.ERROR_MESSAGE);
		}
	}
}
