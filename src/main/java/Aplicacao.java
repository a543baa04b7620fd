import java.io.Serializable;
import java.util.ArrayList;

//Aplicacao da lista - gravada no arquivo de projeto, por isso so guarda tipos de java.lang e java.util.
public class Aplicacao implements Serializable {
	/**
	 * Changing this value makes project files written with the current value fail to load.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Empty defaults keep an unset field from reaching the generated files as the text "null".
	 */
	private String titulo = "", autor = "", descricao = "", diretorio = "", executavel = "";
	/**
	 * Paths as given. The generated files use only the name part of each path.
	 */
	private ArrayList<String> arquivos = new ArrayList<String>();

	public String getTitulo() {
		return titulo;
	}

	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}

	public String getAutor() {
		return autor;
	}

	public void setAutor(String autor) {
		this.autor = autor;
	}

	public String getDescricao() {
		return descricao;
	}

	//Cada \n digitado (os dois caracteres) vira uma quebra de linha real
	public void setDescricao(String descricao) {
		// A null description throws NullPointerException.
		this.descricao = descricao.replace("\\n", "\n");
	}

	public String getDiretorio() {
		return diretorio;
	}

	public void setDiretorio(String diretorio) {
		this.diretorio = diretorio;
	}

	public String getExecutavel() {
		return executavel;
	}

	public void setExecutavel(String executavel) {
		this.executavel = executavel;
	}

	public int getTotalArquivos() {
		return arquivos.size();
	}

	public String getArquivo(int indice) {
		// An index outside 0..getTotalArquivos()-1 throws.
		return arquivos.get(indice);
	}

	public void adicionaArquivo(String arquivo) {
		arquivos.add(arquivo);
	}

	public void removeArquivo(int indice) {
		arquivos.remove(indice);
	}

	//A lista de aplicacoes mostra (e ordena) pelo titulo
	@Override
	public String toString() {
		return titulo;
	}
}
